/*
 * Shows a list of source strings as full-width pages of a horizontal RecyclerView that snaps one
 * page at a time, with indicator dots drawn over it. The caller's ItemAdapter builds each page's
 * view, and a tap reports the entry index to the OnItemClickListener. In loop mode the adapter
 * reports a huge item count and folds each position back onto an entry by modulo. setItemAdapter
 * and setLoopSlide should come before setData, since neither notifies the adapter and binding
 * dereferences the item adapter.
 */
package com.quavivan.coupon.module.hometab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mia.commons.utils.UIUtils

/**
 * A horizontal pager with indicator dots, one page per entry of setData.
 */
class BannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface ItemAdapter {
        fun getItem(context: Context, source: String, position: Int): View
    }

    private val pager = RecyclerView(context)
    private val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Snaps each fling to one page and finds the centered page for the dots.
     */
    private val snapHelper = PagerSnapHelper()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Empty until setData; the adapter then reports 0 items, so nothing binds.
     */
    private var data: List<String> = emptyList()
    private var itemAdapter: ItemAdapter? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var loopSlide = false
    private var dotColor = 0
    private var selectedDotColor = 0
    /**
     * 0 means no ratio, and onMeasure then keeps the height spec the parent gave.
     */
    private var aspectRatio = 0f

    init {
        pager.layoutManager = manager
        pager.adapter = PageAdapter()
        snapHelper.attachToRecyclerView(pager)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Redraws on each scroll state change, including the settle, so the selected dot
            // follows the snapped page.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = invalidate()
        })
        addView(pager)
    }

    fun setData(data: List<String>?) {
        // Null becomes an empty list, which removes all pages and dots.
        this.data = data.orEmpty()
        // The adapter is set in init, so it is never null here.
        pager.adapter!!.notifyDataSetChanged()
    }

    fun setItemAdapter(adapter: ItemAdapter) {
        itemAdapter = adapter
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setLoopSlide(loop: Boolean) {
        loopSlide = loop
    }

    /** Pages change only by swiping: the header turns auto play off. */
    fun setAutoPlay(play: Boolean) {}

    fun setIndicatorDotColor(color: Int, selectedColor: Int) {
        dotColor = color
        selectedDotColor = selectedColor
    }

    /** The height becomes the width divided by ratio. */
    fun setContentAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    /**
     * Jumps to the first page without animation.
     */
    fun start() = pager.scrollToPosition(0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a width of 1080 px with ratio 2.0 gives an exact height of 540 px; the width
        // spec passes through unchanged.
        val height = if (aspectRatio > 0) MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt(), MeasureSpec.EXACTLY) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, height)
    }

    /**
     * The centered child's adapter position, or 0 before any page is laid out; in loop mode it can
     * be far above data.size.
     */
    private fun currentPage() = snapHelper.findSnapView(manager)?.let { manager.getPosition(it) } ?: 0

    /** Draws one indicator dot per entry over the bottom of the pages. */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val radius = UIUtils.dp2px(3).toFloat()
        // Modulo folds loop positions onto entries, so position 7 with 3 entries selects dot 1;
        // the isEmpty check avoids a division by zero.
        val selected = if (data.isEmpty()) 0 else currentPage() % data.size
        for (i in data.indices) {
            dotPaint.color = if (i == selected) selectedDotColor else dotColor
            // Dots are two radii wide with two-radius gaps, centered as a row: with 3 entries they
            // sit -4, 0 and +4 radii from the middle, 3 radii above the bottom.
            canvas.drawCircle(width / 2f + (i * 2 - data.size + 1) * 2 * radius, height - 3 * radius, radius, dotPaint)
        }
    }

    /** With loop slide the pages repeat, so the last page leads to the first. */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * With no data the count is 0 in either mode, which keeps onBindViewHolder from taking a
         * modulo by zero.
         */
        override fun getItemCount() = if (data.isEmpty()) 0 else if (loopSlide) Int.MAX_VALUE else data.size

        /**
         * Each page is an empty full-size frame whose child is replaced on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val index = position % data.size
            val page = holder.itemView as FrameLayout
            // A recycled frame still holds its previous page view, which is removed before the new
            // one is added.
            page.removeAllViews()
            page.addView(itemAdapter!!.getItem(page.context, data[index], index))
            // The listener gets the entry index, not the adapter position, so loop mode still
            // reports 0 to data.size - 1.
            page.setOnClickListener { onItemClickListener?.onItemClick(index) }
        }
    }
}
