/*
 * setItems builds one TextView chip per item. onMeasure and onLayout then place the chips by the
 * same wrapping rule: left to right with a 4dp gap, starting a new row when the next chip would
 * pass the content width. The click callback is read only when a chip is tapped, so it may be set
 * before or after the items.
 */
package com.oblalin.aurora.commons.views.flexboxlayout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.simpplr.cb.softbanksbgi.R

/**
 * Shows labels (company values, expertise or plain texts) as rounded chips that wrap onto new
 * rows. Tapping a label reports whether it is a company value, with the whole label list.
 */
class FlexBoxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    interface FlexLabelClickCallback {
        fun flexItemClicked(isCompanyValueItem: Boolean, list: ArrayList<*>)
    }

    private var callback: FlexLabelClickCallback? = null
    /**
     * 4dp in pixels. Chips get twice this as horizontal padding, once as vertical padding, and
     * four times as corner radius.
     */
    private val gap = (4 * resources.displayMetrics.density).toInt()

    fun setFlexLabelClickCallback(callback: FlexLabelClickCallback?) {
        this.callback = callback
    }

    /** Replaces the labels; style is the caller's label style and does not change the chips. */
    fun setItems(items: ArrayList<*>, style: Any?) {
        // Each call rebuilds every chip from scratch.
        removeAllViews()
        for (item in items) {
            val text = when (item) {
                is CompanyValueItem -> item.name
                is ExpertiseItem -> item.name
                else -> item?.toString()
            }
            addView(TextView(context).apply {
                this.text = text
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setPadding(gap * 2, gap, gap * 2, gap)
                background = GradientDrawable().apply {
                    cornerRadius = gap * 4f
                    setColor(ContextCompat.getColor(context, R.color.systemgrey5))
                }
                // Reports the whole items list rather than the tapped item, plus whether the
                // tapped item is a CompanyValueItem.
                setOnClickListener { callback?.flexItemClicked(item is CompanyValueItem, items) }
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an unspecified width, chips never wrap, and the group is one row as wide as all the
        // chips.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 check puts a chip wider than the row on a row of its own, instead of
            // leaving an empty row before it.
            if (!unbounded && x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // Subtracting the gap leaves out the trailing gap. For example, with width 100, gap 4
            // and chips 60 and 50 wide, the first ends at x 64 with widest 60. The second would
            // reach 114, so it wraps to x 0 with y = first row height + 4, and widest stays 60.
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is the last row's top plus its height; resolveSize limits both sizes by the
        // parent's spec.
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Uses the same rule as onMeasure, but against the width actually given in layout.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
