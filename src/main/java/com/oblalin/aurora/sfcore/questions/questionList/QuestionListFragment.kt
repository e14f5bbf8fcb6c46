/*
 * Pages questions with a cursor kept in the view model. reload clears the cursor; load builds a
 * request from the "data" bundle, fetches in the view lifecycle scope, appends to the view model's
 * questionItems and stores the next token. LiveData observers then refresh the adapter, the empty
 * view and the spinner. Reaching the list's end loads the next page silently while canLoadMore
 * holds and nothing is loading; pull-to-refresh and a posted question reload while keeping the
 * rows shown. Each load cancels the view model's loadJob, so one request runs at a time.
 */
package com.oblalin.aurora.sfcore.questions.questionList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.click.DispatchClickListener
import app.config.DeviceConfig
import app.question.viewmodel.QuestionListViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The questions of a site (the "siteId" of the "data" bundle), of a content ("contentId") or of everyone,
 * a page at a time through the list's view model ("question_list_view_model"); its empty state when there
 * are none. A tap opens the question, telling the page the list it came from ("coming_form"). Its ask control
 * opens the composer for the list's site and content; a question posted there (code 300) reloads the list.
 */
class QuestionListFragment : BaseFragment(), IQuestionListCallback {
    val viewModel by lazy {
        DeviceConfig.resolveViewModel(this, RepositoryViewModelFactory("question_list_view_model", 0), QuestionListViewModel::class) as QuestionListViewModel
    }
    /**
     * The adapter reads the view model's list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    val questions get() = viewModel.questionItems
    private var list: RecyclerView? = null
    private var emptyView: View? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Set from resultPair's first value; false until a page reports more.
     */
    private var canLoadMore = false
    /**
     * Registered as a field initializer, since launchers must be registered before the fragment
     * starts.
     */
    private val createQuestionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // keepList leaves the rows shown until the first page's answer replaces them.
        if (it.resultCode == 300) reload(keepList = true)
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = questions.size
        // Rows are plain TextViews; padding is in pixels.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setPadding(48, 24, 48, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = questions[position]
            (holder.itemView as TextView).text = item.title
            // Set on every bind so a recycled row opens the item it now shows.
            holder.itemView.setOnClickListener { open(item) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(Button(context).apply { setText(R.string.ask_question); setOnClickListener(DispatchClickListener(this@QuestionListFragment, 25)) })
        addView(inflater.inflate(R.layout.m6_search_results, this, false).also { root ->
            emptyView = root.findViewById(R.id.emptyView)
            // Refresh keeps rows and shows the refresh spinner through loaderState.
            swipeRefresh = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply { setOnRefreshListener { reload(keepList = true) } }
            list = root.findViewById<RecyclerView>(R.id.recyclerView).also {
                it.layoutManager = LinearLayoutManager(inflater.context)
                it.adapter = adapter
                // the next page when the list's end shows
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false once the end is reached. isLoading stops
                        // duplicate page requests, and silent hides both the spinner and the
                        // error.
                        if (canLoadMore && !viewModel.isLoading && !recyclerView.canScrollVertically(1)) load(silent = true)
                    }
                })
            }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first pair value is used.
        viewModel.resultPair.observe(viewLifecycleOwner) { (more, _) ->
            canLoadMore = more
            adapter.notifyDataSetChanged()
            emptyView?.isVisible = questions.isEmpty()
        }
        // The empty view shows only when the state is true and no rows exist.
        viewModel.questionsState.observe(viewLifecycleOwner) { emptyView?.isVisible = it && questions.isEmpty() }
        // A null state counts as not refreshing.
        viewModel.loaderState.observe(viewLifecycleOwner) { swipeRefresh?.isRefreshing = it == true }
        reload()
    }

    /** Loads the list again from its first page; [keepList] leaves the shown rows until the answer, [scrollToTop] shows its start. */
    fun reload(keepList: Boolean = false, silent: Boolean = false, scrollToTop: Boolean = false) {
        // Without keepList the rows vanish at once, before any answer.
        if (!keepList) {
            questions.clear()
            adapter.notifyDataSetChanged()
        }
        // Without a view nothing loads, since load needs viewLifecycleOwner; rows may still have
        // been cleared above.
        if (view == null) return
        // A null cursor makes load treat the request as the first page.
        viewModel.nextCursor = null
        load(silent, scrollToTop)
    }

    /** Asks for the page after [QuestionListViewModel.nextCursor] (the first when none) and hands it to the view model. */
    private fun load(silent: Boolean = false, scrollToTop: Boolean = false) {
        val data = arguments?.getBundle("data")
        val request = QuestionListRequest().apply {
            // Empty strings become null, so a siteId of "" behaves like a missing one.
            siteId = data?.getString("siteId")?.ifEmpty { null }
            contentId = data?.getString("contentId")?.ifEmpty { null }
            nextPageToken = viewModel.nextCursor
            size = viewModel.pageSize
        }
        // Taken before the request: the first page replaces the rows, later pages append.
        val first = request.nextPageToken == null
        // A refresh while page 2 is in flight drops page 2's answer.
        viewModel.loadJob?.cancel()
        // Set synchronously so the scroll listener cannot start another load before the coroutine
        // runs.
        viewModel.isLoading = true
        if (!silent) viewModel.loaderState.value = true
        viewModel.loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val service = viewModel.repo.simpplrJwtRestService
            // A contentId picks the content endpoint, else the general one. A
            // CancellationException is rethrown so a cancelled job stops; any other failure shows
            // a service error unless silent, and leaves page null.
            val page = runCatching { (if (request.contentId == null) service.getQuestionList(request) else service.getQuestionListForContent(request)).body()?.result }
                .onFailure { if (it is CancellationException) throw it; if (!silent) showError(Throwable("ERROR_SERVICE_NOT_AVAILABLE"), 0, null, null, null) }.getOrNull()
            viewModel.isLoading = false
            // On failure or a missing result the spinner stops and rows and cursor stay, so the
            // next attempt asks for the same page.
            if (page == null) {
                viewModel.loaderState.value = false
                return@launch
            }
            // A missing item list counts as an empty page.
            val items = page.questionItems ?: arrayListOf()
            if (first) questions.clear()
            questions.addAll(items)
            // A null token ends paging.
            viewModel.nextCursor = page.nextPageToken
            // The last argument is true only when a next token came back.
            viewModel.fetchQuestions(items, first, page.nextPageToken != null)
            if (scrollToTop) list?.scrollToPosition(0)
        }
    }

    override fun openCreateQuestion() {
        val data = arguments?.getBundle("data")
        // Forwarded under the keys the composer reads, siteId and content_id.
        createQuestionLauncher.launch(Intent(requireContext(), CreateQuestionActivity::class.java)
            .putExtra("siteId", data?.getString("siteId")).putExtra("content_id", data?.getString("contentId")))
    }

    private fun open(item: QuestionItem) {
        val siteId = arguments?.getBundle("data")?.getString("siteId")
        // The question's own siteId wins over the list's. coming_form comes from the arguments
        // when given, else "globalQuestionList" when no site id and "siteQuestionList" otherwise.
        startActivity(Intent(requireContext(), QuestionDetailActivity::class.java)
            .putExtra("siteId", item.siteId ?: siteId)
            .putExtra("questionId", item.questionId)
            .putExtra("coming_form", arguments?.getString("coming_form") ?: if (siteId.isNullOrEmpty()) "globalQuestionList" else "siteQuestionList")
            .putExtra("ignore_toast", false))
    }
}
