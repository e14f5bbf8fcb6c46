/*
 * Base for a fragment that inflates the recent-searches layout, finds its views, starts the
 * subclass's load task once the view exists, and shows recentSearchItems as one-line text rows
 * through recentSearchAdapter. Whoever changes recentSearchItems must then call
 * onRecentSearchesLoaded so the rows rebind.
 */
package app.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.FileSearchTask
import com.simpplr.cb.softbanksbgi.R

/**
 * The file picker's search page before a search: the last searches (loaded by [newLoadTask]) under
 * their header, or the empty view while there are none; [resultsView] holds the results of a search.
 */
abstract class RecentFileSearchesFragment<T> : Fragment() {
    /**
     * Nullable because onDestroyView clears it, so it is null whenever no view exists.
     */
    var fragmentView: View? = null
    val recentSearchItems = ArrayList<T>()
    var showingRecentSearches = false
    /**
     * These lateinit views are assigned in onCreateView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emptyView: View
    lateinit var recentSearchList: RecyclerView
    lateinit var resultsView: View
    lateinit var recentSearchHeader: View
    /**
     * Reads recentSearchItems at bind time and keeps no copy, so it sees each change once
     * notified.
     */
    val recentSearchAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        // The cast holds because simple_list_item_1's root is a TextView, and a null name shows as
        // empty text.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = nameOf(recentSearchItems[position])
        }

        override fun getItemCount() = recentSearchItems.size
    }

    abstract fun nameOf(item: T): String?

    /** The task that reads the stored searches and hands them to this fragment. */
    abstract fun newLoadTask(): FileSearchTask

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recent_file_searches, container, false).also { view ->
            fragmentView = view
            emptyView = view.findViewById(R.id.recentSearchEmpty)
            recentSearchHeader = view.findViewById(R.id.recentSearchHeader)
            recentSearchList = view.findViewById(R.id.recentSearchList)
            resultsView = view.findViewById(R.id.fileSearchResults)
            recentSearchList.layoutManager = LinearLayoutManager(view.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new task is made on each view creation, so a recreated view loads the searches again.
        newLoadTask().execute()
    }

    override fun onDestroyView() {
        // Lets the old view hierarchy be collected while the fragment itself lives on.
        fragmentView = null
        super.onDestroyView()
    }

    fun onRecentSearchesLoaded() {
        // Rebinds every row, since no changed range is tracked.
        recentSearchAdapter.notifyDataSetChanged()
    }
}
