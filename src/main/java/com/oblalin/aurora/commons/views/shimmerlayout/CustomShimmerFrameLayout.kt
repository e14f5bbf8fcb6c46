package com.oblalin.aurora.commons.views.shimmerlayout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.softbanksbgi.R

import app.util3.AppUtils

import com.facebook.shimmer.Shimmer

/**
 * Placeholder shimmer layout; on tablets it also grays the background and may add top padding.
 */
class CustomShimmerFrameLayout : ShimmerFrameLayout {

    var context1: Context? = null

    constructor(context: Context) : super(context) {
        this.context1 = context
        initShimmer()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context1 = context
        initShimmer()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.context1 = context
        initShimmer()
    }

    /**
     * Runs from every constructor. A missing or non-String tag is treated as an empty tag.
     */
    fun initShimmer() {
        if (context1 != null) {
            if (!(AppUtils.isValidString((tag as? String).orEmpty()) && (tag as? String).orEmpty().equals(
                    arrayOf(
                            "none"
                    )[0], true
                ))
            ) {
       val displayMetrics= DisplayMetrics()
        // Casting context1 requires this view to be inflated with an Activity context.
        val activity=context1 as Activity
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            var width = displayMetrics.widthPixels
            //Default width for the mobile phones
            var maxWidth =  context1!!.resources.getDimension(R.dimen.tab_max_width).toInt()

            // If tag is not feed_recycler view, Shimmerlayout has to look as same as other tabs
            if (AppUtils.isValidString((tag as? String).orEmpty()) && tag == "feed_recyclerview") {
               // Width for the feed like post will be different so we are changing width
                maxWidth =  context1!!.resources.getDimension(R.dimen.tab_feed_width).toInt()

        }
            if (AppUtils.isTablet()) {
                setBackgroundColor(context1!!.getColor(R.color.systemgrey6))
                // Padding is added only when the screen is wider than the max content width.
                // Turning clipToPadding off lets content still draw into that 20dp band.
                if (maxWidth < width) {
                    clipToPadding = false
                    setPadding(0, AppUtils.dpToPx(20.0f), 0, 0)
                }
            }
            }
            // Shimmer with a 1.5 second animation
            val builder = Shimmer.AlphaHighlightBuilder()
            builder.setDuration(1500L)
            // Applied whenever context1 is set, even when the tag check skips the width logic.
            setShimmer(builder.build())

        }
    }

}
