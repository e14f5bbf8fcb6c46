package com.oblalin.aurora.sfcore.navigation_drawer.orgchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.orgchart.OrgChartResponse
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import orgchartui.OrgChartDataViewModel
import profile.PeopleProfile

/**
 * The org chart (b1) around the "peopleId" argument's person: their manager, then their direct reports; a tap on
 * either moves the chart to that person. Its views are looked up once and kept, as long as its view lives.
 */
class OrgChartFragment : BaseFragment() {
    private val viewCache = HashMap<Int, View>()
    private lateinit var viewModel: OrgChartDataViewModel

    /** The view with [id] in this screen's view; it must exist. */
    fun findCachedViewById(id: Int): View =
        viewCache.getOrPut(id) { requireView().findViewById(id) }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.m5_org_chart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, RepositoryViewModelFactory("orgChart", 0))[OrgChartDataViewModel::class.java]
        viewModel.chart.observe(viewLifecycleOwner) { showChart(it) }
        viewModel.loadChart(arguments?.getString("peopleId").orEmpty())
    }

    private fun showChart(chart: OrgChartResponse?) {
        findCachedViewById(R.id.transparent_view).visibility = View.GONE
        val lines = findCachedViewById(R.id.orgChartLines) as LinearLayout
        lines.removeAllViews()
        val result = chart?.result ?: return
        result.parent?.let { lines.addView(line(getString(R.string.m5_profile_manager, it.name), it)) }
        result.children?.forEach { lines.addView(line(getString(R.string.m5_direct_report, it.name), it)) }
    }

    private fun line(text: String, person: PeopleProfile) = TextView(requireContext()).apply {
        this.text = text
        setPadding(0, 16, 0, 16)
        setOnClickListener { person.peopleId?.let { viewModel.loadChart(it) } }
    }
}
