/*
 * Builds the category grid from MYPromote entries: they are split into rows of `columns` cells,
 * each cell an icon loaded by Glide over its title, and a tap opens the entry's url. Each fillData
 * call rebuilds the whole grid.
 */
package com.quavivan.coupon.module.hometab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mia.commons.utils.UIUtils
import com.quavivan.coupon.model.MYPromote
import com.quavivan.coupon.utils.UiNavigation

/**
 * The category column: rows of `columns` cells, each an icon over its title.
 */
class HomeOperationColumnView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun fillData(promotes: List<MYPromote>?, textColor: Int, columns: Int) {
        // Drops the previous rows so repeated calls do not stack grids.
        removeAllViews()
        // columns must be at least 1, since chunked rejects 0; 7 entries with 4 columns give rows
        // of 4 and 3.
        promotes.orEmpty().chunked(columns).forEach { chunk ->
            val row = LinearLayout(context).apply { weightSum = columns.toFloat() }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            for (promote in chunk) {
                val cell = LinearLayout(context).apply {
                    orientation = VERTICAL
                    gravity = Gravity.CENTER
                    setOnClickListener { UiNavigation.startActivityWithUri(context, promote.url) }
                }
                val icon = ImageView(context)
                Glide.with(this).load(promote.icon).into(icon)
                cell.addView(icon, LayoutParams(UIUtils.dp2px(40), UIUtils.dp2px(40)))
                cell.addView(TextView(context).apply {
                    text = promote.title
                    setTextColor(textColor)
                })
                row.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }

    /** Sets the left and right margins, in pixels. */
    fun setContentMargin(margin: Int) {
        // Needs margin-capable layout params, so call it only after a parent has given the view
        // some; assigning them back makes the new margins take effect.
        layoutParams = (layoutParams as MarginLayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
        }
    }
}
