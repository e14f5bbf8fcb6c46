package com.oblalin.aurora.sfcore.globalsearchfiles.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.x0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedDialogs
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import globalsearchpeople.GlobalSearchPeopleViewModel
import theme.ThemeUtils

/** The global search's people tab (b1) for the "searchString" argument; its view model comes through x0_2 kind 22. */
class GlobalSearchPeopleFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 22).invoke() as GlobalSearchPeopleViewModel }
    val people = ArrayList<Any>()
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var emptyView: TextView

    /** One row per person found, name and title; a tap opens the profile. */
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val person = people[position] as PeopleItem
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = person.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = person.title
            holder.itemView.setOnClickListener { ThemeUtils.openProfile(requireContext(), person.id ?: person.peopleId ?: return@setOnClickListener) }
        }

        override fun getItemCount() = people.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.m6_search_results, container, false)
        swipeRefresh = root.findViewById(R.id.swipeRefresh)
        emptyView = root.findViewById(R.id.emptyView)
        root.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.people.observe(viewLifecycleOwner) {
            people.clear()
            people.addAll(it)
            adapter.notifyDataSetChanged()
            emptyView.isVisible = people.isEmpty()
            swipeRefresh.isRefreshing = false
        }
        viewModel.error.observe(viewLifecycleOwner) {
            swipeRefresh.isRefreshing = false
            context?.let { ctx -> FeedDialogs.getInstance().showConnectionErrorDialog(ctx, it) }
        }
        swipeRefresh.setOnRefreshListener { search() }
        swipeRefresh.isRefreshing = true
        search()
    }

    private fun search() = viewModel.search(arguments?.getString("searchString").orEmpty())
}
