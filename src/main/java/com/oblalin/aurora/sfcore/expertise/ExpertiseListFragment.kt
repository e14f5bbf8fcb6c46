/*
 * Builds its views in code: a search box, a multiple-choice list and a Next button, stacked
 * vertically. Each text change goes through load, which restarts an ExpertiseFetchCollector on the
 * view model. The view model's result then drives show, which refills the adapter and the parallel
 * shown list and re-ticks rows from picked. picked is keyed by id, else by name; it survives
 * searches and is what Next passes on.
 */
package com.oblalin.aurora.sfcore.expertise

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
import app.config.DeviceConfig
import app.expertise2.ExpertiseFetchCollector
import app.expertise2.ExpertiseViewModel
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The expertise step of giving an award: the org's expertise (ExpertiseFetchCollector into the list's view model), searchable and ticked by tapping,
 * the ones picked before kept; Next hands the ticked expertise on to the message step.
 */
class ExpertiseListFragment : BaseFragment() {
    private val shown = ArrayList<ExpertiseItem>()
    /**
     * Insertion order keeps the picks in the order they were ticked, both when listed first and
     * when Next copies them.
     */
    private val picked = LinkedHashMap<String, ExpertiseItem>()
    private var search: EditText? = null
    private var list: ListView? = null
    private var adapter: ArrayAdapter<String>? = null
    private var job: Job? = null

    companion object {
        @JvmStatic
        fun newInstance(selected: ArrayList<Any>?): ExpertiseListFragment = ExpertiseListFragment().apply {
            // Picks passed in are stored before any view exists; entries that are not
            // ExpertiseItem are skipped, and a later entry with the same key replaces an earlier
            // one.
            selected.orEmpty().filterIsInstance<ExpertiseItem>().forEach { picked[it.id ?: it.name ?: ""] = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The adapter holds only names, and shown holds the items at the same positions; that is
        // how a click position maps back to an item.
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, ArrayList())
        search = EditText(context).apply { hint = getString(R.string.recognition_nav_title_add_expertise) }
        list = ListView(context).apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            this.adapter = this@ExpertiseListFragment.adapter
            setOnItemClickListener { _, _, position, _ ->
                val item = shown[position]
                val key = item.id ?: item.name ?: ""
                // Ticking stores the item and sets its isSelected flag; unticking removes it by
                // key and clears the flag on the stored item.
                if (isItemChecked(position)) picked[key] = item.also { it.isSelected = true } else picked.remove(key)?.isSelected = false
            }
        }
        val next = Button(context).apply {
            text = getString(R.string.common_next)
            setOnClickListener { (activity as? IGiveDraleLorAwardListener)?.openGiveRecognitionScreen(ArrayList(picked.values)) }
        }
        // Each page the collector takes in (ResourceCollector kind 1), the picks matching the search first.
        model().result.observe(viewLifecycleOwner) { (_, items) ->
            val query = model().currentQuery
            val found = items.filterIsInstance<ExpertiseItem>().filter { !it.isLoaderUi }
            // With the query "des", a pick named "Design" stays (the match ignores case) and one
            // named "Java" is hidden. Picks come ahead of fetched items, and fetched items sharing
            // a pick's id are dropped, so no item is listed twice.
            val kept = picked.values.filter { query.isEmpty() || it.name?.contains(query, true) == true }
            show(kept + found.filter { f -> kept.none { it.id == f.id } })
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
        val model = model()
        model.currentQuery = query
        // Stops the previous query's collection, so only the latest query keeps feeding results.
        job?.cancel()
        job = viewLifecycleOwner.lifecycleScope.launch {
            ExpertiseFetchCollector(model, GetExpertiseRequest(query, 16), false, false).collect()
        }
    }

    private fun model() = DeviceConfig.getViewModel(this, viewModelFactory, ExpertiseViewModel::class) as ExpertiseViewModel

    private fun show(items: List<ExpertiseItem>) {
        shown.clear()
        shown.addAll(items)
        adapter?.apply {
            clear()
            addAll(items.map { it.name ?: "" })
        }
        // List check states follow positions, not items, so after each refill every row is ticked
        // or cleared again from picked.
        items.forEachIndexed { i, item -> list?.setItemChecked(i, picked.containsKey(item.id ?: item.name ?: "")) }
    }

    /** Shown again: the search is cleared, the picks kept. */
    fun reset() {
        // A non-empty search is cleared by setText, whose text watcher then calls load(""); an
        // empty one is reloaded directly.
        if (search?.text.isNullOrEmpty()) search?.let { load("") } else search?.setText("")
    }

    /** Back first clears a search; false when there was none to clear. */
    fun handleBackPress(): Boolean {
        if (search?.text.isNullOrEmpty()) return false
        search?.setText("")
        return true
    }
}
