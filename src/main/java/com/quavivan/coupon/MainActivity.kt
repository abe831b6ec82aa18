/*
 * Builds the home screen in code: a title over a two-column staggered grid whose first row is the
 * home header. It then starts two requests, the first page of home products and the newest-version
 * check. HttpClient delivers both answers on the main thread, so the callbacks change views
 * directly.
 */
package com.quavivan.coupon

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quavivan.coupon.api.AppUpdateApi
import com.quavivan.coupon.api.HomeActivityListApi
import com.quavivan.coupon.dto.HomeProductListDTO
import com.quavivan.coupon.induce.AppUpDate
import com.quavivan.coupon.induce.AppUpGradeDto
import com.quavivan.coupon.induce.VersionReq
import com.quavivan.coupon.module.hometab.HomeHeaderView
import com.quavivan.coupon.module.hometab.HomeListDecoration
import com.quavivan.coupon.module.hometab.ProductListAdapter
import com.quavivan.coupon.network.HttpDelegate
import com.quavivan.coupon.utils.ClickHandler

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply {
            setText(R.string.app_name)
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            // ClickHandler counts the taps; in the tests a third tap opens the environment dialog,
            // whose chosen ad host CouponApplication restores at start.
            setOnClickListener { ClickHandler.handleClick(this@MainActivity) }
        }
        val header = HomeHeaderView(this).apply {
            // isFullSpan stretches the header across both grid columns instead of one cell.
            layoutParams = StaggeredGridLayoutManager.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { isFullSpan = true }
        }
        // The adapter shows the header as row 0, so product rows start at position 1.
        val adapter = ProductListAdapter(header)
        val list = RecyclerView(this).apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(HomeListDecoration(context))
            this.adapter = adapter
        }
        // The tests find the title and the grid as children 0 and 1 of this layout, so keep that
        // order.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, MATCH_PARENT, WRAP_CONTENT)
            addView(list, MATCH_PARENT, MATCH_PARENT)
        })

        header.refreshHeaderData()
        HomeActivityListApi.getHomeProductList(1, object : HttpDelegate<HomeProductListDTO>() {
            // A missing data object or product list adds nothing, since addProducts treats null as
            // empty.
            override fun onRequestSuccess(response: HomeProductListDTO) = adapter.addProducts(response.data?.productInfos)
        })
        AppUpdateApi.getNewestVersion(VersionReq(packageName), object : HttpDelegate<AppUpGradeDto>() {
            override fun onRequestSuccess(response: AppUpGradeDto) {
                // An answer without data skips the update check.
                response.data?.let { AppUpDate.checkAppInfo(this@MainActivity, it) }
            }
        })
    }
}
