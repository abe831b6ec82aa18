/*
 * Shows the products of one topic as a vertical list with no header, taking the topic id from the
 * intent extra TOPIC_ID. The list stays empty until the topic request answers, and its products
 * are then appended once.
 */
package com.quavivan.coupon

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavivan.coupon.api.HomeActivityListApi
import com.quavivan.coupon.dto.HotProductListDTO
import com.quavivan.coupon.module.hometab.HomeHotListDecoration
import com.quavivan.coupon.module.hometab.ProductListAdapter
import com.quavivan.coupon.network.HttpDelegate

/**
 * The products of one topic, as a vertical list.
 */
class ProductListActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ProductListAdapter(null)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(HomeHotListDecoration(context))
            this.adapter = adapter
        })
        HomeActivityListApi.getTopicProductList(intent.getStringExtra(TOPIC_ID), object : HttpDelegate<HotProductListDTO>() {
            override fun onRequestSuccess(response: HotProductListDTO) = adapter.addProducts(response.data)
        })
    }

    companion object {
        /**
         * The extra key that UiNavigation.startProductListActivity fills with the topic id.
         */
        const val TOPIC_ID = "topicId"
    }
}
