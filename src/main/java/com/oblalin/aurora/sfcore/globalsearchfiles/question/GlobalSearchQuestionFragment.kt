/*
 * Runs one global question search and lists the titles it finds, searching again on each pull.
 * onCreateView inflates the results layout into Binding and attaches the single QuestionsAdapter,
 * and onViewCreated observes the view model's questions and error before starting the search.
 * Replies and errors go to QuestionResultHandler, while updateItems replaces the rows and shows or
 * hides the empty view. QuestionsAdapter is inner so it can reach mBinding and startActivity,
 * which means mBinding must be set before updateItems runs.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.question

import android.content.Intent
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
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import globalsearchquestion.GlobalSearchQuestionViewModel
import search.ui.QuestionResultHandler

/** The global search's questions tab (b1) for the "searchString" argument; its view model comes through x0_2 kind 23. */
class GlobalSearchQuestionFragment : BaseFragment() {
    class Binding(root: View) {
        val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
        val emptyView: TextView = root.findViewById(R.id.emptyView)
    }

    /** One row per question found, its title; a tap opens the question. */
    inner class QuestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<Any>()

        /**
         * Replaces rather than appends, so each reply shows only its own questions, and the empty
         * view checks the list after the swap.
         */
        fun updateItems(data: ArrayList<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
            mBinding.emptyView.isVisible = items.isEmpty()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast requires every item to be a QuestionItem, and any other type throws while
            // the row is bound.
            val item = items[position] as QuestionItem
            (holder.itemView as TextView).text = item.title
            holder.itemView.setOnClickListener {
                // The intent carries both siteId and questionId and sets coming_form to
                // globalSearch for the detail screen.
                startActivity(Intent(requireContext(), QuestionDetailActivity::class.java)
                    .putExtra("siteId", item.siteId).putExtra("questionId", item.questionId)
                    .putExtra("coming_form", "globalSearch").putExtra("ignore_toast", false))
            }
        }

        override fun getItemCount() = items.size
    }

    val viewModel by lazy { x0_2(this, 23).invoke() as GlobalSearchQuestionViewModel }
    lateinit var mBinding: Binding
    /**
     * Built with the fragment and reattached to each new RecyclerView in onCreateView.
     */
    val mAdapter = QuestionsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.m6_search_results, container, false)
        mBinding = Binding(root)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        mBinding.recyclerView.adapter = mAdapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each reply goes to a new QuestionResultHandler built with 0, and each error to one built
        // with 1.
        viewModel.questions.observe(viewLifecycleOwner) { QuestionResultHandler(this, 0).invoke(it) }
        viewModel.error.observe(viewLifecycleOwner) {
            // The spinner stops before the handler runs, so a failed search does not leave it
            // turning.
            mBinding.swipeRefresh.isRefreshing = false
            QuestionResultHandler(this, 1).invoke(it)
        }
        mBinding.swipeRefresh.setOnRefreshListener { search() }
        // Set by hand only for the first load, because a pull shows the spinner itself.
        mBinding.swipeRefresh.isRefreshing = true
        search()
    }

    /**
     * A missing searchString argument searches for an empty term.
     */
    private fun search() = viewModel.search(arguments?.getString("searchString").orEmpty())
}
