package com.oblalin.aurora.zeus.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.b1_2
import androidx.recyclerview.widget.l0
import androidx.recyclerview.widget.l1_2
import androidx.recyclerview.widget.m0_2
import common.AppUtils

/**
 * A [LinearLayoutManager] that, in horizontal orientation, sizes each child
 * to a fixed share of the available width.
 */
class PreLoadingLinearLayoutManager(productType: Int) :
        LinearLayoutManager(0) {
    @JvmField
    var preLoader: l0? = null
    @JvmField
    var widthRatio = 0.465f

    override fun W0(state: l1_2): Int {
        if (preLoader == null) {
            // Created lazily and cached until f1 clears it.
            preLoader = m0_2.b(this, E0)
        }
        val extraSpace: l0 =
                preLoader as l0
        // Always 0: no extra layout space is requested.
        return extraSpace.k() * 0
    }

    override fun f1(orientation: Int) {
        super.f1(orientation)
        // Dropped so the next W0 call rebuilds it for the new orientation.
        preLoader = null
    }

    /**
     * Applies only when E0 equals HORIZONTAL, and then lp must be non-null. Example: C0 = 1080,
     * padding 24 each side, ratio 0.465 gives 1032 * 0.465 + 0.5 = 480.38, so 480. The + 0.5
     * rounds to nearest.
     */
    fun applyWidthRatio(lp: b1_2?) {
        if (E0 == HORIZONTAL) {
            lp!!.width = ((C0 - paddingStart - paddingEnd) * widthRatio + 0.5).toInt()
        }
    }

    /**
     * Every layout-params factory applies the ratio, so all children get the same width however
     * their params were made.
     */
    override fun s(c: Context, attrs: AttributeSet): b1_2 {
        val lp = b1_2(c, attrs)
        applyWidthRatio(lp)
        return lp
    }

    override fun r(): b1_2 {
        val lp = super.r()
        applyWidthRatio(lp)
        return lp
    }

    override fun t(lp: ViewGroup.LayoutParams): b1_2 {
        val layoutParams = super.t(lp)
        applyWidthRatio(layoutParams)
        return layoutParams
    }

    /**
     * Share of the available width given to each child:
     * 48% for product type 2, otherwise 46.5% on tablets and 45% elsewhere.
     */
    init {
        if (productType == 2) widthRatio = 0.480f else if (AppUtils.isTablet()) widthRatio =
                0.4650f else widthRatio = 0.450f
    }
}
