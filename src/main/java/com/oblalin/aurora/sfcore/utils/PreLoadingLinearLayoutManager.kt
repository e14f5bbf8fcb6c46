/*
 * Lays items out horizontally and sets each new item's width to a fraction of the list's inner
 * width. That fraction is chosen once in init: 0.48 when the argument is 2, otherwise 0.465 on
 * tablets and 0.45 elsewhere. Every generateLayoutParams variant passes its result through
 * applyWidthRatio.
 */
package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper
import app.util3.AppUtils

class PreLoadingLinearLayoutManager(widthRatiofor:Int) : LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false) {

    var layoutHelper: OrientationHelper? = null
    var widthRatio = 0.465F

    init {
        widthRatio = if(widthRatiofor == 2){
            0.48F
        }else{
            if(AppUtils.isTablet()){
                0.465F
            }
            else{
                0.45F
            }
        }

    }
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Built lazily from the current orientation; setOrientation drops it, so it never
        // describes a stale orientation.
        if (layoutHelper == null) {
            layoutHelper = OrientationHelper.createOrientationHelper(this, orientation)
        }
        return layoutHelper!!.totalSpace * 0  // always zero
    }

    override fun setOrientation(i: Int) {
        super.setOrientation(i)
        layoutHelper = null // recreated on next use
    }

    fun applyWidthRatio(p: RecyclerView.LayoutParams) {
        // 0 is HORIZONTAL; in vertical orientation the width from super is kept.
        if (orientation == 0) {
            // Rounds to the nearest pixel: width 1000 with 20 padding on each side gives 960 ×
            // 0.45 + 0.5 = 432.5, so 432 px.
            p.width = (((width - paddingStart - paddingEnd) * widthRatio) + 0.5).toInt()
        }
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val p = super.generateLayoutParams(context, attrs)
        applyWidthRatio(p)
        return p
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val p = super.generateDefaultLayoutParams()
        applyWidthRatio(p)
        return p
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val p = super.generateLayoutParams(lp)
        applyWidthRatio(p)
        return p
    }
}
