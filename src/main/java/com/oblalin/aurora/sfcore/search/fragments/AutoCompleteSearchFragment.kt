/*
 * Shows a list under a search field that switches between recent searches, while the field is
 * blank, and suggestions for the trimmed typed text. Each text change asks the view model for one
 * or the other. Two observers feed the answers into show, and each drops answers that no longer
 * fit the field's current blank or non-blank state. The rows list is shared between show and the
 * adapter, which picks a row layout by the row's class. Row taps return through onItemClick, and
 * both taps and the keyboard's search action open results with AppUtils.openSearch.
 */
package com.oblalin.aurora.sfcore.search.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenttab.ContentTabLazyProvider
import app.feed.AppUtils
import app.recentsearch.viewholder.RecentSearchViewHolder
import app.recentsearch.viewholder.SuggestionViewHolder
import autocompletesearch.AutoCompleteSearchViewModel
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import databinding.RecentSearchItemBinding
import databinding.SuggestionItemBinding
import model.SearchItem

/**
 * The search screen's suggestions as the user types (b1); its view model comes through ContentTabLazyProvider kind 23.
 * With nothing typed it offers the recent searches; a suggestion, a recent search or the typed text opens its results.
 */
class AutoCompleteSearchFragment : BaseFragment(), IRecyclerViewClickListener<Any> {
    /**
     * Resolved on the first read of viewModel, which first happens in onViewCreated.
     */
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 23))
    /**
     * The cast throws ClassCastException if the provider yields any other type.
     */
    val viewModel get() = viewModelLazy.value as AutoCompleteSearchViewModel
    /** The rows shown: Recent_search rows or SearchItem suggestions. */
    val rows = ArrayList<Any>()
    /**
     * Set in onCreateView; onViewCreated, onResume and show read it, so none of them may run
     * before the view is created.
     */
    lateinit var searchInput: EditText
    lateinit var listTitle: TextView

    /**
     * Reads rows directly, so rows may only change through show, which notifies the adapter right
     * after replacing them.
     */
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Type 0 for Recent_search rows and 1 for everything else, which is expected to be a
        // SearchItem; any other row class would fail the cast in onBindViewHolder.
        override fun getItemViewType(position: Int) = if (rows[position] is Recent_search) 0 else 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Each holder gets the fragment as its click listener, so taps on either row kind
            // reach onItemClick.
            return if (viewType == 0) RecentSearchViewHolder(RecentSearchItemBinding.inflate(inflater, parent, false), this@AutoCompleteSearchFragment, parent.context)
            else SuggestionViewHolder(SuggestionItemBinding.inflate(inflater, parent, false), this@AutoCompleteSearchFragment)
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Picks the binding by holder class; this matches the row class because
            // getItemViewType and onCreateViewHolder use the same 0/1 split.
            if (holder is RecentSearchViewHolder) holder.bindItem(rows[position] as Recent_search)
            else (holder as SuggestionViewHolder).bindItem(rows[position] as SearchItem)
        }
        override fun getItemCount() = rows.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.m6_auto_complete_search, container, false)
        searchInput = root.findViewById(R.id.searchInput)
        listTitle = root.findViewById(R.id.listTitle)
        root.findViewById<RecyclerView>(R.id.suggestionList).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The blank check stops late answers from overwriting the other list, e.g. recent searches
        // arriving after the user typed "ab" are ignored.
        viewModel.recentSearches.observe(viewLifecycleOwner) { if (searchInput.text.isBlank()) show(it, true) }
        viewModel.suggestions.observe(viewLifecycleOwner) { if (searchInput.text.isNotBlank()) show(it, false) }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming treats whitespace-only input as empty: "  " reloads recent searches,
                // while " ab " asks for suggestions for "ab".
                val text = s.toString().trim()
                if (text.isEmpty()) viewModel.loadRecentSearches() else viewModel.suggest(text)
            }
        })
        // Returns true, consuming the action, only when a search was opened; a blank field or any
        // action other than search returns false and leaves default handling in place.
        searchInput.setOnEditorActionListener { v, actionId, _ ->
            val search = actionId == EditorInfo.IME_ACTION_SEARCH && v.text.isNotBlank()
            if (search) AppUtils.openSearch(requireContext(), v.text.toString().trim())
            search
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes recent searches each time the screen comes back while the field is blank; when
        // text is present the current suggestions stay.
        if (searchInput.text.isBlank()) viewModel.loadRecentSearches()
    }

    /**
     * Replaces every row at once and notifies a full data change.
     */
    private fun show(items: List<Any>, recent: Boolean) {
        rows.clear()
        rows.addAll(items)
        adapter.notifyDataSetChanged()
        // The title shows only for a non-empty recent list; suggestions and an empty recent list
        // both hide it.
        listTitle.visibility = if (recent && items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onItemClick(item: Any?) {
        // Takes the title of either row kind; a null item, any other type, or a null title returns
        // without opening anything.
        val text = (item as? Recent_search)?.title ?: (item as? SearchItem)?.title ?: return
        AppUtils.openSearch(requireContext(), text)
    }
}
