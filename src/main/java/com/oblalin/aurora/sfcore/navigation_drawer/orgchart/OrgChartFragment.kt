package com.oblalin.aurora.sfcore.navigation_drawer.orgchart

import android.view.View
import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The org chart (b1). Its views are looked up once and kept, as long as its view lives. */
class OrgChartFragment : BaseFragment() {
    private val viewCache = HashMap<Int, View>()

    /** The view with [id] in this screen's view; it must exist. */
    fun findCachedViewById(id: Int): View =
        viewCache.getOrPut(id) { requireView().findViewById(id) }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
