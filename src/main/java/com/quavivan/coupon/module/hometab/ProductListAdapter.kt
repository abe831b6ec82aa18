/*
 * Feeds a RecyclerView with an optional header at position 0 followed by product rows. The header
 * counts as one item only when present, and every product position is shifted by that count.
 */
package com.quavivan.coupon.module.hometab

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavivan.coupon.model.home.MYProductInfo

/**
 * Product rows as HomeHotProductItemView, after an optional header view.
 */
class ProductListAdapter(private val header: View?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val products = ArrayList<MYProductInfo>()

    private val headerCount get() = if (header == null) 0 else 1

    fun addProducts(list: List<MYProductInfo>?) {
        // Appends instead of replacing, so each answer extends the list; null adds nothing.
        products.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = headerCount + products.size

    /**
     * View type 0 is the header, 1 a product row.
     */
    override fun getItemViewType(position: Int) = if (position < headerCount) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(if (viewType == 0) header!! else HomeHotProductItemView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? HomeHotProductItemView)?.setData(products[position - headerCount])
    }
}
