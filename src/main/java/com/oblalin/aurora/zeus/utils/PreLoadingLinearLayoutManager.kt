/*
 * A horizontal LinearLayoutManager that gives every child the same fraction of the inner width.
 * All three layout-params factories route through applyWidthRatio, so the width applies however
 * params are created. The fraction is fixed in init from the product type and a tablet check. An
 * OrientationHelper is built lazily and dropped on orientation change.
 */
package com.oblalin.aurora.zeus.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils

/**
 * A [LinearLayoutManager] that, in horizontal orientation, sizes each child
 * to a fixed share of the available width.
 */
class PreLoadingLinearLayoutManager(productType: Int) :
        LinearLayoutManager(null, 0, false) {
    /**
     * Created on first use and reset to null in setOrientation, so it is rebuilt for the current
     * axis.
     */
    @JvmField
    var preLoader: OrientationHelper? = null
    /**
     * Always overwritten by init, which runs after this initializer.
     */
    @JvmField
    var widthRatio = 0.465f

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        if (preLoader == null) {
            preLoader = OrientationHelper.createOrientationHelper(this, orientation)
        }
        val extraSpace: OrientationHelper =
                preLoader as OrientationHelper
        // Always 0: no extra layout space is requested.
        return extraSpace.totalSpace * 0
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        preLoader = null
    }

    fun applyWidthRatio(lp: RecyclerView.LayoutParams?) {
        if (orientation == HORIZONTAL) {
            // Example: width 1000 with 20 padding per side at ratio 0.45 gives 960 × 0.45 + 0.5 =
            // 432.5, truncated to 432. Before the first layout the width is 0, giving 0. lp must
            // be non-null, and vertical orientation leaves the width untouched.
            lp!!.width = ((width - paddingStart - paddingEnd) * widthRatio + 0.5).toInt()
        }
    }

    /**
     * Params built from XML attributes also get the ratio, matching the other two factories.
     */
    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val lp = RecyclerView.LayoutParams(c, attrs)
        applyWidthRatio(lp)
        return lp
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        applyWidthRatio(lp)
        return lp
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        applyWidthRatio(layoutParams)
        return layoutParams
    }

    /**
     * Share of the available width given to each child:
     * 48% for product type 2, otherwise 46.5% on tablets and 45% elsewhere.
     */
    init {
        // Example: product type 2 gives 0.48 even on tablets; other types give 0.465 on tablets
        // and 0.45 otherwise.
        if (productType == 2) widthRatio = 0.480f else if (AppUtils.isTablet()) widthRatio =
                0.4650f else widthRatio = 0.450f
    }
}
