package com.oblalin.aurora.sfcore.questions.questionList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mentions.ApiHost
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import kotlinx.coroutines.launch

/**
 * The questions of a site (the "siteId" of the "data" bundle) or of everyone; a tap opens the
 * question, telling the page the list it came from ("coming_form").
 */
class QuestionListFragment : BaseFragment() {
    val questions = ArrayList<QuestionItem>()
    private var list: RecyclerView? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = questions.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setPadding(48, 36, 48, 36) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = questions[position]
            (holder.itemView as TextView).text = item.title
            holder.itemView.setOnClickListener { open(item) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
            list = it
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = reload()

    /** Loads the list again; [keepList] leaves the shown rows until the answer, [scrollToTop] shows its start. */
    fun reload(keepList: Boolean = false, silent: Boolean = false, scrollToTop: Boolean = false) {
        if (!keepList) {
            questions.clear()
            adapter.notifyDataSetChanged()
        }
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            val page = runCatching { ApiHost().simpplrJwtRestService.getQuestionList(QuestionListRequest()).body()?.result }
                .onFailure { if (!silent) showError(Throwable("ERROR_SERVICE_NOT_AVAILABLE"), 0, null, null, null) }.getOrNull()
                ?: return@launch
            questions.clear()
            questions.addAll(page.questionItems.orEmpty())
            adapter.notifyDataSetChanged()
            if (scrollToTop) list?.scrollToPosition(0)
        }
    }

    private fun open(item: QuestionItem) {
        val siteId = arguments?.getBundle("data")?.getString("siteId")
        startActivity(Intent(requireContext(), QuestionDetailActivity::class.java)
            .putExtra("siteId", siteId)
            .putExtra("questionId", item.questionId)
            .putExtra("coming_form", arguments?.getString("coming_form") ?: if (siteId.isNullOrEmpty()) "globalQuestionList" else "siteQuestionList")
            .putExtra("ignore_toast", false))
    }
}
