/*
 * Shows one question with its answers and lets the user post a reply with mentions, topics and
 * attachments. onCreate reads the question, site and answer ids from the launching intent into the
 * question view model, binds the layout, and connects each LiveData and Rx stream to a numbered
 * callback object before starting the first fetch. Adapter and mention-input events come back
 * through the interface methods below, most of which start another screen with extras. Rx
 * subscriptions are collected in viewModelsToDisposeRegister and menuHoverDisposable and released
 * in onDestroy. Leaving the screen either goes to the home screen or sets result code 300 before
 * finishing.
 */
package com.oblalin.aurora.sfcore.questions.questionDetail

import mentions.MentionData
import utils.AppUtils
import app.feed.ExpandableTextHelper
import app.feed.ViewUtils
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.m_2
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication
import app.analytics.AnalyticsEvent
import app.click.DispatchClickListener
import app.core.ActionVisibilityListener
import app.core.MenuHoverListener
import app.core.ToggleFlags
import app.favourites.ui.QuestionDetailAdapter
import app.ui.BlankWebViewClient
import webcallbacks.JavascriptResultCallback
import app.dispatch.DispatchingCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.mentions.MentionsViewModel
import com.google.gson.Gson
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.question.MentionAndTopicItem
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.INetworkErrorCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.album.view.AlbumViewerActivity
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import com.oblalin.aurora.sfcore.model.MentionSuggestions
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.oblalin.aurora.sfcore.views.MentionEditText
import observers.ObserverWrapper
import session.SessionManager
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import java.util.Locale
import bindings.QuestionDetailBinding
import questioncallbacks.ActionCallback
import questioncallbacks.ActivityCallback
import questioncallbacks.ActivityClickListener
import questioncallbacks.DefaultErrorConsumer
import questioncallbacks.DismissCallback
import observers.ObserverWrapper as IndexedCallback
import questioncallbacks.LazyInitializer
import dialoghelpers.AppSchedulerProvider
import dialogs.SortSheetDialog
import scroll.NominationsScrollListener
import app.questions.viewmodel.QuestionDetailViewModel as AwardRepository
import retrofit2.a_2
import sortdialog.SortDialogBuilder
import validation.StringValidator as TextChecks
import app.feed.ViewUtils as ProgressTint
import app.dispatch2.IndexedConsumer as SubscriberWrapper
import labels.LabelAdapter

class QuestionDetailActivity : AttachmentBaseActivity(), ExpandCollapseTextView.LinksClickInterface,
    IQuestionDetailPageCallback,
    INetworkErrorCallback,
    MentionEditText.MentionCallbacks,
    MentionClickListener<MentionData>,
    DialogUtil.MentionLimitCallback {

    /**
     * Built on first access, which is the labelsRecyclerView assignment near the end of onCreate.
     */
    val photosAdapter: LabelAdapter by lazy(LazyInitializer(this, 1))

    /**
     * Question view model, kept apart from the attachment viewModel bound just after it. It is
     * first read in onCreate, so any use before onCreate would create it early.
     */
    val viewModel2: AwardRepository by lazy(LazyInitializer(this, 0))
    /**
     * Assigned at the start of onCreate. The companion's updateSnackbarVisibility reads it, so
     * that helper is only usable once onCreate has run.
     */
    lateinit var binding: QuestionDetailBinding
    /**
     * One instance is shared by the answer adapter, the post field's mention setup and the
     * selected-mention handler.
     */
    lateinit var expandCollapseTextView: ExpandableTextHelper
    var questionDetailAdapter: QuestionDetailAdapter? = null
    var scrollListener: NominationsScrollListener? = null
    var sortDialog: SortSheetDialog? = null
    /**
     * Stays null until onCreate creates it, and is then passed unchanged to every mention and
     * topic lookup.
     */
    var mentionData: MentionSuggestions? = null

    val mentionViewModel: MentionsViewModel by lazy(LazyInitializer(this, 2))
    /**
     * Taken from the binding in onCreate. onBackPressed and the mention callbacks read it, so they
     * depend on onCreate having finished.
     */
    lateinit var postEditText: MentionEditText
    /**
     * Null until onCreate builds it. Only clickedLink with a null navigator calls into it, and
     * that call is skipped while it is null.
     */
    var webView: ObservableWebView? = null
    var isDeepLinkOpened: Boolean = false
    /**
     * Holds the single menu-hover subscription made in onResume.
     */
    private var menuHoverDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail)
        binding.setPrimaryColor(SessionManager.getBrandColor())
        binding.setViewModel(viewModel2)
        binding.lifecycleOwner = this
        binding.setMentionViewModel(mentionViewModel)
        binding.setAttachmentViewModel(viewModel)

        // deep linking
        this.intent?.also {
            // A missing extra becomes an empty string, so these ids are never null when
            // fetchQuestionDetail runs below.
            viewModel2.questionId = it.getStringExtra("questionId") ?: ""
            viewModel2.siteId = it.getStringExtra("siteId") ?: ""
            viewModel2.answerId = it.getStringExtra("answerId") ?: ""
            // With answerId "a1" this is true; with no extra the id is "" and it is false.
            // openContentDetail later reads this flag to pick the session id.
            viewModel2.openDeepLinkedAnswer.setValue(TextChecks.isNotBlankString(viewModel2.answerId))
        }

        postEditText = binding.postParentLayout.postCommentEditText
        // Brand-coloured oval for the post button, sized to 23dp converted to pixels for the
        // current screen density.
        binding.postParentLayout.postButtonTextView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setSize(AppUtils.dpToPx(23.0f), AppUtils.dpToPx(23.0f))
            setStroke(0, SessionManager.getBrandColor())
            setColor(SessionManager.getBrandColor())
            cornerRadius = 10F
        }

        ProgressTint.setProgressColor(binding.questionHeader.progressBar, SessionManager.getBrandColor())
        ProgressTint.setProgressColor(binding.postParentLayout.progressBar, SessionManager.getBrandColor())

        expandCollapseTextView = ExpandableTextHelper(
            this,
            3,
            getString(R.string.common_see_more)
        )
        val comingForm = intent.getStringExtra("coming_form")
        // True only for "deeplink" and "notification". onBackPressed sends the user home only for
        // "deeplink", so a notification launch still finishes normally.
        viewModel2.isFromDeeplink.setValue(comingForm == "deeplink" || comingForm == "notification")

        // The activity is the lifecycle owner for every observer here, so LiveData delivers these
        // events only while the activity is at least started and drops the observers once it is
        // destroyed.
        viewModel2.error2.observe(this, ObserverWrapper(27, ActivityCallback(this, 1)))
        viewModel2.snackBar.observe(this, ObserverWrapper(28, ActivityCallback(this, 2)))
        viewModel2.showSlackDialog.observe(this, ObserverWrapper(29, ActivityCallback(this, 3)))
        viewModel2.showDeleteAnswerDialog.observe(this, IndexedCallback(0, ActivityCallback(this, 4)))
        viewModel2.showSortDialog.observe(this, IndexedCallback(1, ActivityCallback(this, 5)))
        viewModel2.quesDeleteEvent.observe(this, IndexedCallback(2, ActivityCallback(this, 6)))
        viewModel2.questionDetailHashMap.observe(this, IndexedCallback(3, ActivityCallback(this, 7)))
        viewModel2.queixRedirectAttachmentDownload.observe(
            this,
            IndexedCallback(4, ActivityCallback(this, 8))
        )
        viewModel2.questionDeleteSheet.observe(this, IndexedCallback(5, ActivityCallback(this, 9)))

        // The recycler view and the scroll listener share one layout manager, so the listener
        // reads positions from the same list it scrolls.
        val linearLayoutManager = LinearLayoutManager(this)
        binding.questionDetailRecyclerView.setLayoutManager(linearLayoutManager)
        questionDetailAdapter = QuestionDetailAdapter(viewModel2, expandCollapseTextView, this)
        binding.questionDetailRecyclerView.setAdapter(questionDetailAdapter)
        val listener = NominationsScrollListener(linearLayoutManager, this, 14)
        scrollListener = listener
        binding.questionDetailRecyclerView.addOnScrollListener(listener)
        // This subscription is added to viewModelsToDisposeRegister, and onDestroy disposes it.
        viewModelsToDisposeRegister.add(
            (ActionVisibilityListener.getInstance().target as PublishSubject<Any>).subscribe(
                SubscriberWrapper(
                    27,
                    ActivityCallback(this, 13)
                )
            )
        )

        binding.backButton.setOnClickListener(ActivityClickListener(this, 0))
        binding.postParentLayout.postButtonTextView.setOnClickListener(ActivityClickListener(this, 1))
        binding.postParentLayout.attachButton.setOnClickListener(ActivityClickListener(this, 2))

        // A constraint Group does not take clicks itself, so the listener is attached to each view
        // the group references, found through the root view.
        findViewById<Group>(R.id.attachedFilesLinearLayout).also { g ->
            val groupListener = ActivityCallback(this@QuestionDetailActivity, 0)
            g.referencedIds.forEach {
                g.rootView.findViewById<View>(it)
                    .setOnClickListener(DispatchClickListener(groupListener, 24))
            }
        }


        // Runs after the intent ids have been copied, because the fetch uses questionId and
        // siteId.
        viewModel2.fetchQuestionDetail(false)
        binding.refreshLayout.setOnRefreshListener(
            com.google.firebase.iid.s_2(
                this, 7
            )
        )
        //region Sort
        viewModel2.sortItems.addAll(
            arrayListOf(
                QuesSortAndFilterItem(
                    getString(R.string.answer_list_sort_title_most_recent),
                    "mostRecent",
                    true,
                    false
                ), QuesSortAndFilterItem(
                    getString(R.string.answer_list_sort_title_most_votes),
                    "mostVotes",
                    false,
                    true
                )
            )
        )
        // The builder gets the sort items added just above, and the sheet is built from it, so the
        // two options must be in the list before this point.
        val sortDialogBuilder = SortDialogBuilder(
            m_2(this, 4),
            this,
            1
        )
        sortDialogBuilder.setItems(viewModel2.sortItems)
        sortDialog = AppSchedulerProvider.createSortDialog(
            this,
            sortDialogBuilder
        )
        sortDialog?.setOnDismissListener(DismissCallback(this, 0))
        // endRegion
        postEditText.initMentions(this, expandCollapseTextView)
        // Created before the mention observers below can run.
        mentionData = MentionSuggestions()
        // This activity implements DialogUtil.MentionLimitCallback and is assigned here;
        // mentionLimitReached is its handler.
        dialogUtil.tertiary = this
        mentionViewModel.countLiveData.observe(
            this,
            IndexedCallback(6, ActivityCallback(this, 12))
        )
        mentionViewModel.itemsLiveData.observe(
            this,
            IndexedCallback(7, ActivityCallback(this, 11))
        )

        // The header's labels list uses photosAdapter. The separate photosRecyclerView gets a
        // horizontal layout and the attached-photos adapter.
        binding.questionHeader.labelsRecyclerView.setAdapter(photosAdapter)
        findViewById<RecyclerView>(R.id.photosRecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.photosRecyclerView).adapter =
            attachedPhotosAdapter.value
        // Hidden web view whose page script turns link hrefs into JSON
        webView = ObservableWebView(this).also { ViewUtils.hide(it) }
        // JavaScript must be enabled for the evaluateJavascript call in clickedLink to run the
        // page script.
        webView?.webViewClient = BlankWebViewClient(6)
        webView?.settings?.javaScriptEnabled = true
        // The empty HTML template is loaded with the session base URL as both base and history
        // URL, so the script runs against that origin.
        webView?.loadDataWithBaseURL(
            SessionManager.getBaseUrl(),
            AppUtils.buildEmptyHtmlTemplate(),
            "text/html",
            Charsets.UTF_8.name(),
            SessionManager.getBaseUrl()
        )


    }

    /**
     * There are three exits. A "deeplink" launch opens the dashboard and finishes. An empty post
     * field with no images finishes, first setting a result if the screen was opened from the
     * write-question flow. Any unsent text or image shows the discard dialog instead.
     */
    override fun onBackPressed() {
        if (intent.getStringExtra("coming_form") == "deeplink") {
            val intent = Intent(this, Home_BaseActivity::class.java)
            intent.putExtra("comingfrom", "SplashActivity")
            intent.putExtra("startDashboard", true)
            startActivity(intent)
            finish()
        } else if (TextChecks.isEmptyText(postEditText.text) && viewModel.imageList.isNullOrEmpty()) {
            //when this intent is coming from write question screen then an extra is added to identify the same.
            if (intent?.getBooleanExtra("isFromWriteQuestion", false) == true) {
                // This local shadows the activity's intent; this.intent two lines down still reads
                // the launching one.
                val intent = Intent()
                intent.putExtra("questionItem", viewModel2.questionDetailResponse)
                intent.putExtra("isFromWriteQuestion",
                    true)
                intent.putExtra(
                    "questionItemFeed",
                    this.intent.getParcelableExtra<Parcelable>("questionItem") as? QuestionItem)
                // Code 300 is also used by finishWithDeletedQuestion, which adds
                // isFromDeleteQuestion so the caller can tell the two apart.
                setResult(300, intent)
            }
            finish()
        } else {
            dialogUtil.showDiscardDialog(this, true, false)
        }
    }

    override fun onDestroy() {
        // Disposes every Rx subscription collected in onCreate and the one held from onResume before
        // the activity is torn down.
        viewModelsToDisposeRegister.dispose()
        menuHoverDisposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        window?.also {
            // Android applies statusBarColor only when the window draws the system bar
            // backgrounds, so the flag is set first.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = SessionManager.getStatusBarColor()
        }

        menuHoverDisposable?.dispose()
        // The second consumer handles onError, so an error on the stream goes to
        // DefaultErrorConsumer instead of RxJava's missing-handler path.
        menuHoverDisposable =
            (MenuHoverListener.getInstance().target as PublishSubject<Any>).subscribe(
                SubscriberWrapper(
                    28,
                    ActivityCallback(this, 10)
                ),
                SubscriberWrapper(
                    29,
                    DefaultErrorConsumer.instance
                )
            )
        // This screen subscribes before publishing. A PublishSubject delivers only to observers
        // present at emission, so the subscriber added just above receives these flags. Each
        // resume replaces the previous subscription, and the last one is released in onDestroy.
        MenuHoverListener.getInstance()
            .publish(ToggleFlags().also { it.hidden = true; it.enabled = false })
    }

    /**
     * A valid employee id opens a profile. It becomes SelfProfile when it matches the signed-in
     * user id ignoring case, for example "AB12" against "ab12", and OtherProfile with peopleId
     * otherwise. Without a valid id, the url is opened as a link.
     */
    override fun onClickPeopleId(employeeId: String?, url: String?) {
        if (TextChecks.isValidString(employeeId)) {
            val intent = Intent(this, DetailActivity_All::class.java)
            intent.putExtra(
                "comingFrom",
                "qna/v1/question/{quesId}/view?origin=mobile"
            )
            if (employeeId.equals(SessionManager.getUserId(), true)) {
                intent.putExtra("contentType", "SelfProfile")
            } else {
                intent.putExtra("peopleId", employeeId)
                intent.putExtra("contentType", "OtherProfile")
            }
            startActivity(intent)
        } else {
            app.feed.AppUtils.openLink(this, url, false)
        }
    }

    override fun clickedLink(url: String?, navigator: MentionAndTopicItem?) {
        if (navigator != null) {
            // Type matching is case-insensitive and uses Locale.ROOT, so "People" and "PEOPLE"
            // both go to a profile. Any other type does nothing.
            when (navigator.type?.lowercase(Locale.ROOT)) {
                "people" -> onClickPeopleId(navigator.id, null)
                "topic" -> {
                    startActivity(
                        Intent(
                            this,
                            SearchDetailBase_Activity::class.java
                        )
                            .putExtra("comingFromLink", true)
                            .putExtra("contentType", "SeachDetail")
                            .putExtra("searchString", navigator.name ?: "")
                    )
                }
                "site" -> {
                    startActivity(
                        Intent(
                            this,
                            SiteDetailBase_Activity::class.java
                        )
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("siteId", navigator.id ?: "")
                            .putExtra("title", "")
                            .putExtra("comingFromLink", true)
                            .putExtra("landTo", "0")

                    )
                }
            }
        } else {
            val baseUrlwithoutProtocol =
                SessionManager.getBaseUrl().replace("(^https?://)".toRegex(), "")
            val paramsFormatted = baseUrlwithoutProtocol.replace("/$".toRegex(), "")

            // Gson encodes the url as a quoted, escaped JavaScript string literal. A null url
            // becomes the text "null" through toString. The script's result goes to
            // JavascriptResultCallback.
            webView?.evaluateJavascript(

                "window.simpplrConvertHrefToJson(${
                    Gson().toJson(url.toString())
                }, ' ', '$paramsFormatted');",
                JavascriptResultCallback(this, 5)
            )
        }
    }

    /**
     * The position-based overload has no effect on this screen.
     */
    override fun clickedLink(url: String?, position: Int) {}

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(StartForResultContract(), DispatchingCallback(this, 1))

    /**
     * The image list travels as JSON text, and position selects which image the viewer opens
     * first.
     */
    override fun imageClicked(listOfImages: ArrayList<Content>, position: Int) {
        val intent = Intent(this, AlbumViewerActivity::class.java)
        intent.putExtra("IS_SCREEN_FEED_REPLY", true)
        intent.putExtra("myjsons", Gson().toJson(listOfImages))
        intent.putExtra("comingFrom", "homeFeed")
        intent.putExtra("position", position)
        startActivity(intent)
    }

    override fun fileClicked(fileItem: FileItem) {
        // The same file id is sent under both fileid and externalfileid.
        val intent = Intent(this, DetailActivity_All::class.java)
        intent.putExtra(
            "type",
            fileItem.type
        )
        intent.putExtra(
            "contentType",
            "FileDetail"
        )
        intent.putExtra("fileid", fileItem.id)
        intent.putExtra(
            "rootDirectory",
            fileItem.rootDirectory
        )
        intent.putExtra(
            "context",
            fileItem.context
        )
        intent.putExtra("externalfileid", fileItem.id)
        intent.putExtra("location", "")
        startActivity(intent)
    }

    override fun upvoteOrDevoteAnswer(answerId: String, upVote: Boolean) {
    }

    /**
     * Interface Callbacks to Open Another Question.
     */
    override fun openAnotherQuestion(questionId: String, siteId: String) {
        // Opens a new instance of this screen through resultLauncher, so its result comes back to
        // DispatchingCallback. "questionDetailPage" keeps that instance's back press from
        // redirecting home.
        val intent = Intent(this, QuestionDetailActivity::class.java)
        intent.putExtra("siteId", siteId)
        intent.putExtra("questionId", questionId)
        intent.putExtra("coming_form", "questionDetailPage")
        intent.putExtra("ignore_toast", false)
        intent.putExtra("questionItem", null as Parcelable?)
        resultLauncher.launch(intent)
    }

    /**
     * Interface Callbacks to Open Another Content.
     */
    override fun openContentDetail(content: Content) {
        // Set before the launch: "answer_detail" when this screen was opened for a specific
        // answer, otherwise "question_detail".
        BaseApplication.instance.sessionId =
            if (viewModel2.openDeepLinkedAnswer.value == true) "answer_detail" else "question_detail"
        val intent = Intent(this, DetailActivity_All::class.java)
        val type = content.type ?: ""
        // Case-insensitive mapping. "Blog_Post" and "blogpost" both give BlogDetail, while an
        // unlisted type such as "video" gives an empty contentType.
        val contentType: String = when {
            type.equals("event", true) -> "EventDetail"
            type.equals(
                "album",
                true
            ) -> "AlbumDetail"
            type.equals("page", true) -> "PageDetail"
            type.equals("blogpost", true) || type.equals(
                "blog_post",
                true
            ) -> "BlogDetail"
            else -> ""
        }
        startActivity(
            intent.putExtra("contentType", contentType)
                .putExtra("showApprovreject", false)
                .putExtra("title", content.title)
                .putExtra("contentId", content.id)
        )
    }

    override fun getMentionedData(mentionText: String?, isCloseMention: Boolean) {
        // Mention and topic lookups receive the same field, view model, mentionData and
        // dialogUtil, so both kinds of search share one state.
        a_2.e(
            this,
            postEditText,
            mentionViewModel,
            mentionText,
            mentionData,
            isCloseMention,
            dialogUtil
        )
    }

    override fun getMentionedTopic(mentionText: String?, isCloseMention: Boolean) {
        a_2.f(
            this,
            postEditText,
            mentionViewModel,
            mentionText,
            mentionData,
            isCloseMention,
            dialogUtil
        )
    }

    override fun deleteQuestion(quesId: String) {
        // The duplicates list is null while no response is loaded. The ActionCallback carries
        // quesId for the confirmed delete.
        a_2.r(this,
            viewModel2.questionDetailResponse?.listOfDuplicates,
            ActionCallback(this, quesId, 0)
            ,viewModel2, this, null, false)
    }

    override fun deleteAnswer(ansId: String, isQuestionOwner: Boolean) {
        // The answer id travels in the ActionCallback given to the dialog.
        AppSchedulerProvider.showDeleteAnswerDialog(
            this, false, ActionCallback(this, ansId, 1), viewModel2
        )
    }

    override fun onClickSortIcon() {
        // postValue is delivered later on the main thread, so the observer for this flag runs
        // after show() has already been called.
        viewModel2.showSortDialog.postValue(true)
        sortDialog?.show()
    }

    override fun onClickAnswerImage(questionId: String, siteId: String) {
        // Focus comes first so the keyboard attaches to the post field; "input_method" is the
        // input method service name.
        postEditText.requestFocus()
        val imm =
            this.getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(postEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun setHashStartandEnd(startIndex: Int, endIndex: Int) {
        // Stores the span of the hashtag being typed; the mention search uses these bounds.
        mentionViewModel.hashEnd = endIndex
        mentionViewModel.hashStart = startIndex
    }

    override fun setMentionStartandEnd(startIndex: Int, endIndex: Int) {
        mentionViewModel.mentionEnd = endIndex
        mentionViewModel.mentionStart = startIndex
    }

    override fun setSelectedMention(data: MentionData) {
        a_2.q(data, postEditText, mentionViewModel, expandCollapseTextView)
    }

    override fun mentionLimitReached(position: Int) {
        // Removes the single character just before position, so position 5 deletes the character
        // at index 4, the one that went over the limit.
        postEditText.text?.delete(position - 1, position)
    }

    override fun hideMentionLayout() {
        mentionViewModel.cancelSearch()
    }

    override fun increaseBottomMargin(heightDifference: Int) {
    }

    override fun showNetworkError() {
        // The sort sheet is closed first, then the error is sent through error2, which onCreate
        // observes.
        sortDialog?.dismiss()
        viewModel2.error2.postValue(Throwable("ERROR_INTERNETCONNECTION"))
    }

    /**
     * Returns the deleted question to the caller and closes the screen.
     */
    fun finishWithDeletedQuestion(useResponse: Boolean, response: QuestionDetailResponse?) {
        // When useResponse is true, the second "questionItem" put replaces the first, so the
        // caller receives response, even if it is null.
        ViewUtils.hide(binding.refreshLayout)
        val resultIntent = Intent()
        if (useResponse) {
            resultIntent.putExtra("questionDuplicateItems", response?.listOfDuplicates)
            resultIntent.putExtra("questionItem", viewModel2.questionDetailResponse)
            resultIntent.putExtra("questionItem", response)
        } else {
            resultIntent.putExtra(
                "questionDuplicateItems",
                viewModel2.questionDetailResponse?.listOfDuplicates
            )
            resultIntent.putExtra("questionItem", viewModel2.questionDetailResponse)
        }
        resultIntent.putExtra("isFromDeleteQuestion", true)
        resultIntent.putExtra("isFromWriteQuestion", intent.getBooleanExtra("isFromWriteQuestion", false))
        // Result code 300 with isFromDeleteQuestion set; isFromWriteQuestion is copied from the
        // launching intent.
        setResult(300, resultIntent)
        AppSchedulerProvider.trackEvent(
            AnalyticsEvent.deleteQuestions,
            contentId = viewModel2.questionId,
            userId = SessionManager.getUserId()
        )
        // finish() does not destroy the activity at once, so the loading and toast values below
        // are still posted to the view model.
        finish()
        viewModel2.loadingState.postValue(0)
        viewModel2.toastMessage.postValue(getString(R.string.deleted_question_message))
    }

    companion object {
        const val initialCode = 0

        @JvmStatic
        fun updateSnackbarVisibility(activity: QuestionDetailActivity) {
            // The snackbar shows only when the pending count is above zero and showSlackDialog is
            // true. A count of 0 or a false or unset flag hides it. The click listener is attached
            // again each time it is shown.
            val pendingCount = SessionManager.getInstance().getPendingCount()
            if (pendingCount > 0 && activity.viewModel2.showSlackDialog.value == true) {
                ViewUtils.show(activity.binding.snackbarTextView)
                activity.binding.snackbarTextView.setOnClickListener(
                    ActivityClickListener(activity, 3)
                )
            } else {
                ViewUtils.hide(activity.binding.snackbarTextView)
            }
        }

    }
}
