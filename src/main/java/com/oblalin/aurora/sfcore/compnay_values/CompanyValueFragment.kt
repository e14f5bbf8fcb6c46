/*
 * Builds a search field, a multiple-choice ListView and a Next button in code, and fills the list
 * from DorlaZaViewModel's pairLiveData. Each query goes through load, which sets the search text
 * and the matching suggestions on the view model and restarts the collector job. show then copies
 * the result into shown and the adapter and re-ticks rows from picked. The view must exist before
 * load runs, because load launches in the view lifecycle scope.
 */
package com.oblalin.aurora.sfcore.compnay_values

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.x0_2
import app.values.DorlaZaViewModel
import app.values.QueryCollectLambda
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The company-values step of giving an award: the org's values (recognition/dorlaZa/search), the award's suggested
 * ones first, searchable and ticked by tapping; Next hands the ticked values on to the expertise step.
 */
class CompanyValueFragment : BaseFragment() {
    private var awardId = ""
    /**
     * Suggested values of the current award, filled by newInstance or updateData; only
     * CompanyValueItem entries are kept.
     */
    private val suggested = ArrayList<CompanyValueItem>()
    /**
     * Parallel to the adapter rows, so a row position indexes the item that row shows.
     */
    private val shown = ArrayList<CompanyValueItem>()
    /**
     * Ticked values are keyed by companyValueId, else by name, else by the empty string. Insertion
     * order is the order of ticking, and Next hands the values on in that order.
     */
    private val picked = LinkedHashMap<String, CompanyValueItem>()
    private var search: EditText? = null
    private var list: ListView? = null
    private var adapter: ArrayAdapter<String>? = null
    private var job: Job? = null
    private val values by lazy { x0_2(this, 16).invoke() as DorlaZaViewModel }

    companion object {
        @JvmStatic
        fun newInstance(suggestedValue: ArrayList<*>, awardId: String, bundle: Bundle): CompanyValueFragment =
            CompanyValueFragment().apply {
                suggested.addAll(suggestedValue.filterIsInstance<CompanyValueItem>())
                arguments = Bundle().apply {
                    putString("award_id", awardId)
                    putBundle("bundle", bundle)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The argument wins when present; otherwise the id set by updateData is kept.
        awardId = arguments?.getString("award_id") ?: awardId
        val context = requireContext()
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, ArrayList())
        search = EditText(context).apply { hint = getString(R.string.recognition_nav_title_add_company_values) }
        list = ListView(context).apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            this.adapter = this@CompanyValueFragment.adapter
            setOnItemClickListener { _, _, position, _ ->
                val item = shown[position]
                val key = item.companyValueId ?: item.name ?: ""
                // The ListView has already toggled the row's check when this runs, so
                // isItemChecked gives the new state, and the item's isSelected flag follows it.
                if (isItemChecked(position)) picked[key] = item.also { it.isSelected = true } else picked.remove(key)?.isSelected = false
            }
        }
        val next = Button(context).apply {
            text = getString(R.string.common_next)
            // Passes a copy of the ticked values, with openScreen false.
            setOnClickListener { (activity as? IGiveDraleLorAwardListener)?.openExpertiseScreenOrSkipThis(ArrayList(picked.values), false) }
        }
        // The list as the collector builds it (ResourceCollector kind 0): the matching suggestions first, then the
        // found values, without the section and loader rows.
        values.pairLiveData.observe(viewLifecycleOwner) { (_, items) ->
            show(items.orEmpty().filterNotNull().filter { !it.isSuggestSectionTitle && !it.showDivider && !it.isLoaderUi })
        }
        search?.doAfterTextChanged { load(it?.toString() ?: "") }
        load("")
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(next)
        }
    }

    private fun load(query: String) {
        values.searchText = query
        // Suggestions match by name, ignoring case: the query "team" keeps "Teamwork" and drops
        // "Integrity", and an empty query keeps them all.
        values.setSuggestedItems(ArrayList(if (query.isEmpty()) suggested else suggested.filter { it.name?.contains(query, true) == true }))
        // Cancelling the previous collection first keeps an older query from running alongside the
        // new one.
        job?.cancel()
        job = viewLifecycleOwner.lifecycleScope.launch { QueryCollectLambda(values, false, false).invoke() }
    }

    private fun show(items: List<CompanyValueItem>) {
        shown.clear()
        shown.addAll(items)
        adapter?.apply {
            clear()
            addAll(items.map { it.name ?: "" })
        }
        // Re-ticks rows from picked, so ticks made under an earlier query stay when the list is
        // rebuilt.
        items.forEachIndexed { i, item -> list?.setItemChecked(i, picked.containsKey(item.companyValueId ?: item.name ?: "")) }
    }

    /** Shown again: nothing ticked and no search. */
    fun reset() {
        picked.clear()
        // A non-empty field reloads through the text watcher once cleared. An empty field is
        // reloaded directly, and nothing loads before the view exists.
        if (search?.text.isNullOrEmpty()) search?.let { load("") } else search?.setText("")
    }

    fun updateData(awardId: String, suggestedValue: ArrayList<*>) {
        this.awardId = awardId
        suggested.clear()
        suggested.addAll(suggestedValue.filterIsInstance<CompanyValueItem>())
        // Reloads with the current query only once the view exists, since load needs the view
        // lifecycle.
        if (search != null) load(search?.text?.toString() ?: "")
    }

    /** Back first clears a search; false when there was none to clear. */
    fun handleBackPress(): Boolean {
        if (search?.text.isNullOrEmpty()) return false
        // Clearing the text reloads the unfiltered list through the watcher.
        search?.setText("")
        return true
    }
}
