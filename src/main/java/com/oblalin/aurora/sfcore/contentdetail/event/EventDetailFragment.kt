/*
 * Shows one event as a detail screen: the fragment inflates a data-bound layout, binds it to a
 * ContentDetailViewModel and asks that model to load the event described by the fragment's
 * arguments. Results come back through LiveData observers and jobs started in onViewCreated. The
 * event body renders in a web view that is set up with a bearer token header and a JavaScript
 * bridge. Most tappable views share onClick, which dispatches on view id to RSVP, like, bookmark,
 * comment, share, calendar, location and approval actions, and most of these read the current
 * result model. Views are looked up through findCachedViewById, and onDestroyView empties its
 * cache so that a recreated view hierarchy is looked up afresh.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.Toolbar
import app.dispatch.DispatchingCallback as e_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.ContentDetailBackCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sentiment.SentimentOptionsAdapter as SentimentOptionsSource
import app.application.BaseApplication
import com.google.gson.Gson
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular as CommonsCustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold as CommonsCustomTextView_Semibold
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.contentdetail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.notification.handlers.ContentOnClick
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import app.feed.AppUtils
import app.feed.ExpandableTextHelper
import app.feed.FeedDialogs
import common.RelatedContentTracker as ObserverHelper
import content.ContentCategory
import scopes.LifecycleScopes
import databinding.SfFragmentEventDetailBinding
import detailsupport.BackStackListener as EventBackStackListener
import eventdetail.EventClickListener
import eventdetail.EventDetailJob
import eventdetail.EventLazyInitializer
import eventdetail.EventLoadJob
import eventdetail.EventObserver
import eventdetail.EventRefreshJob
import eventdetail.EventResultHandler
import detailsupport.WebViewScrollListener as EventScrollListener
import detailsupport.ContentWebChromeClient as EventWebChromeClient
import detailsupport.ContentWebViewClient as EventWebViewClient
import likes.LikeEvent
import app.viewmodel.RepositoryViewModelFactory
import viewmodel.ViewModelScopes as FeatureChecks
import ext.Extensions
import attachments.AttachedFilesAdapter as FilesAdapter
import io.reactivex.disposables.CompositeDisposable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Random
import java.util.WeakHashMap
import jsbridge.WebAppInterface
import listeners.RefreshListener
import app.remote.ApiRequest
import observers.ObserverWrapper
import relatedobservers.RelatedContentObserver
import okio.v
import org.json.JSONObject
import app.evaluation.BackgroundTasks
import preferences.SharedPreferencesManager
import related.RelatedContentAdapter
import callbacks.FunctionConsumer as ConsumerWrapper
import sentiment.RatingResponse
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentOptions
import app.callbacks.AuthService
import app.session.SessionPrefs
import survey.EventDetailInflater
import shared.SharedUi
import app.translation.TranslationRepository
import app.util.StringUtils
import app.pelradex.ContentDetailViewModel
import webkit.DarkeningHelper

/**
 * Implements the web view offset callback, the link callback from ExpandCollapseTextView, the
 * sentiment list click and View.OnClickListener, so all of these land in this one class and share
 * the fields below.
 */
class EventDetailFragment() : BaseContentFragment(), InternalLinkHandlerUtility.WebViewTragetOffset,
        ContentOnClick, View.OnClickListener,
        ExpandCollapseTextView.LinksClickInterface,IRecyclerViewClickListener<ISearchBaseModel> {

   companion object {}

   /**
    * Set in onCreateView. onViewCreated later reads the header, the detail layout, the toolbar
    * action button and the survey alert view from it, so nothing may touch it before inflation.
    */
   lateinit var binding: SfFragmentEventDetailBinding
   val contentViewModel by lazy(EventLazyInitializer(this, 1))

   /**
    * Built in onViewCreated as an untitled, non-cancelable dialog with a transparent window and a
    * brand-tinted spinner.
    */
   lateinit var progressDialog: Dialog
    var moreArrowOpen = false
    /**
     * While this is true, pauseWebView does nothing, so the web view keeps running both when the
     * screen is covered and when its view is destroyed.
     */
    var shouldPauseWebView = false
    lateinit var mWebChromeClient: EventWebChromeClient

   /**
    * Mirrors viewModel.rsvpVisibility and is true only for View.VISIBLE. Tapping the RSVP answer
    * text opens the note dialog only while both this and isDataReady hold.
    */
   var isRsvpVisible = false
   lateinit var contentType: String
   lateinit var userLanguage: String
   var userLocale: String? = null
   val requestHeaders: MutableMap<String, String> = HashMap()
    val requestParams: MutableMap<String, String> = HashMap()
    lateinit var viewModel: ContentDetailViewModel
   var isDataLoaded = false
   /**
    * Gates the RSVP, like, bookmark and calendar branches of onClick. While it is false, those
    * taps do nothing, and the offline error for like and bookmark is not shown either.
    */
   var isDataReady = false
   /**
    * Passed as an extra to whichever comment screen onClick opens.
    */
   var siteIsBroadcast = false
   var isRefreshing = false
   /**
    * Keyed by view id. findCachedViewById fills it lazily and clearFindViewByIdCache empties it.
    */
   val viewCache = mutableMapOf<Int, View>()


    val sharedViewModel by lazy(EventLazyInitializer(this, 0))

    var seeMoreLinkHandler: ExpandableTextHelper? = null
    lateinit var sentimentOptionsListAdapter: SentimentOptionsSource

    lateinit var filesRecyclerViewAdapter: FilesAdapter
    /**
     * Holds the subscription made in onViewCreated. onDestroyView clears it, which disposes the
     * subscription but leaves the container usable for the next view.
     */
    val disposables = CompositeDisposable()
    /**
     * Kept so that onDestroyView can unregister the same instance that onViewCreated registered.
     */
    private var backStackListener: EventBackStackListener? = null
    /**
     * Starts as an empty PageDetailModel. onClick reads ids, the site, the RSVP and date fields
     * from it, and only some branches check isDataReady before doing so.
     */
    var result = PageDetailModel()
    /**
     * Inflates through DataBindingUtil so the layout can bind viewModel. The model is taken from
     * this fragment's own ViewModelStore, so it outlives a destroyed view but not the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_event_detail, container, false)
        binding.lifecycleOwner = this
        val factory = RepositoryViewModelFactory("pageRepository", 0)
        // The factory gets the repository name and 0. Later get calls against the same store
        // return the same instance, so a recreated view binds to the model that is already loaded.
        viewModel = ViewModelProvider(this.viewModelStore, factory).get(ContentDetailViewModel::class.java) as ContentDetailViewModel
        binding.viewModel = viewModel
        // The content area starts visible. onViewCreated then hides the error and empty views.
        viewModel.contentVisibility.setValue(View.VISIBLE)
        return binding.root
    }

    /**
     * Tears down in a fixed order: subscriptions, the back-stack listener, the translation
     * subscriptions and the web view go first, then super, and the view cache is emptied last.
     */
    override fun onDestroyView() {
        // Uses clear rather than dispose, because the same CompositeDisposable receives a new
        // subscription if the view is created again.
        disposables.clear()
        // Unregisters the listener, which holds this fragment, so it is not called after the view
        // is gone.
        backStackListener?.let { detailFragmentManager()?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        val rep = TranslationRepository.getInstance()
        // The repository's disposables are disposed only while still live. Per RxJava, a disposed
        // CompositeDisposable immediately disposes anything added to it afterwards.
        rep?.disposables?.run {
            if (!isDisposed) dispose()
        }
        // Stops the web view while the cached reference still points at it, because the cache is
        // emptied only after super.onDestroyView.
        pauseWebView()
        super.onDestroyView()
        // Emptied last so that the next view hierarchy never receives views from this one.
        clearFindViewByIdCache()
    }

    /**
     * The sentiment list passes its rows here. The cast throws for a null item or for any type
     * other than SentimentOptions.
     */
    override fun onItemClick(item: ISearchBaseModel?) {
        onSentimentSelected(item as SentimentOptions)
    }

    /**
     * Rechecks the pending count every time the screen returns, and resumes the web view that
     * pauseWebView paused. Before the view exists, findCachedViewById returns null and the resume
     * is skipped.
     */
    override fun onResume() {
        updateSnackbarVisibility()
        (findCachedViewById(R.id.webView) as AdvancedWebView?)?.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One brand tint, reused for the top progress bar, the dialog spinner and the views below.
        val colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        (findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).progressTintList = colorStateList
        (findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).backgroundTintList = colorStateList
        (findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).indeterminateTintList = colorStateList
        (findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).isIndeterminate = true

        // The !! throws a NullPointerException when the fragment has no activity, so this code
        // needs an attached fragment.
        progressDialog = activity?.let { Dialog(it) }!!
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view2 = LayoutInflater.from(activity).inflate(R.layout.sf_custom_progress, null)
        val mProgress = view2.findViewById(R.id.progressBar1) as ProgressBar
        mProgress.progressTintList = colorStateList
        mProgress.backgroundTintList = colorStateList
        mProgress.indeterminateTintList = colorStateList
        progressDialog.setContentView(view2)
        val window = progressDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, back presses and outside taps cannot close the dialog, so
        // whichever code shows it must also dismiss it.
        progressDialog.setCancelable(false)

        viewModel.errorVisibility.setValue(View.GONE)
        viewModel.emptyViewVisibility.setValue(View.GONE)

        // Throws if the arguments lack a String under contentType. The value is later sent with
        // every fetch and passed to the comment screens.
        contentType = arguments?.get("contentType") as String

        AppUtils.tintDrawable(R.drawable.translated_by_google, context)
        AppUtils.tintDrawable(R.drawable.content_comment, context)
        AppUtils.tintDrawable(R.drawable.favourites_detail, context)
        AppUtils.tintDrawable(R.drawable.content_share, context)
        AppUtils.tintDrawableCompat(R.drawable.arrow_right, context)

        // builds a random filler string; the result is not used
        val random = Random()
        val mString = StringBuilder()
        for (i in 0 until random.nextInt(999999)) {
            mString.append((random.nextInt(96) + 32).toChar())
        }
        // Filled, rounded brand-coloured box for the must-read button, with a 1dp stroke and 4dp
        // corners converted to pixels.
        val gd = GradientDrawable()
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.setStroke(AppUtils.dpToPx(1f), SharedPreferencesManager.getBrandColor())
        gd.cornerRadius = AppUtils.dpToPx(4f).toFloat()
        gd.shape = GradientDrawable.RECTANGLE
        gd.setColor(SharedPreferencesManager.getBrandColor())
        (findCachedViewById(R.id.mustReadButton) as CustomTextView_Semibold).background = gd

        val gd1 = GradientDrawable()
        gd1.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd1.setStroke(AppUtils.dpToPx(1f), SharedPreferencesManager.getBrandColor())
        gd1.cornerRadius = AppUtils.dpToPx(5f).toFloat()
        gd1.shape = GradientDrawable.RECTANGLE
        // Prefixing the hex with #10 turns a six-digit brand colour into an ARGB string with alpha
        // 0x10. For example, #336699 becomes #10336699, about 6 percent opaque, which gives a
        // faint tinted panel inside a solid brand border.
        gd1.setColor(Color.parseColor(SharedPreferencesManager.getBrandColorHex().replace("#", "#10")))
        (findCachedViewById(R.id.mustread_user_layout) as LinearLayout).background = gd1

        // Outline only: no fill colour is set, so the view-results button shows brand-coloured
        // text inside a brand border.
        val gd2 = GradientDrawable()
        gd2.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd2.setStroke(AppUtils.dpToPx(1f), SharedPreferencesManager.getBrandColor())
        gd2.cornerRadius = AppUtils.dpToPx(4f).toFloat()
        gd2.shape = GradientDrawable.RECTANGLE
        (findCachedViewById(R.id.viewResultsButton) as CommonsCustomTextView_Semibold).setTextColor(SharedPreferencesManager.getBrandColor())
        (findCachedViewById(R.id.viewResultsButton) as CommonsCustomTextView_Semibold).background = gd2


        // The awareness model receives the content id and type only when contentId is present in
        // the arguments.
        requireArguments().getString("contentId")?.let {
            awarenessViewModel().contentId = it
            awarenessViewModel().contentType = contentType
        }
        binding.pelraDexViewModel = awarenessViewModel()

        val seeMoreText = BaseApplication.instance.resources.getString(R.string.common_see_more)
        seeMoreLinkHandler = ExpandableTextHelper(this, 3, seeMoreText)

        (findCachedViewById(R.id.toolbar) as Toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor())

        (findCachedViewById(R.id.webView) as AdvancedWebView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        (findCachedViewById(R.id.webView) as AdvancedWebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        (findCachedViewById(R.id.webView) as AdvancedWebView).settings.javaScriptEnabled = true
        (findCachedViewById(R.id.webView) as AdvancedWebView).settings.javaScriptCanOpenWindowsAutomatically = true
        (findCachedViewById(R.id.webView) as AdvancedWebView).settings.domStorageEnabled = true
        (findCachedViewById(R.id.webView) as AdvancedWebView).settings.databaseEnabled = true
        // getSettings returns the same WebSettings object each time, so the settings.* lines below
        // configure this web view just like the calls above.
        val settings = (findCachedViewById(R.id.webView) as AdvancedWebView).settings
        (findCachedViewById(R.id.webView) as AdvancedWebView).settings.userAgentString =
            AppUtils.getWebViewUserAgent(activity, findCachedViewById(R.id.webView) as AdvancedWebView)
        // forceDark exists only from API 29 (Q). Anything thrown by the dark-mode setup is printed
        // and skipped, and the web view keeps its default darkness.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (SharedUi.isDarkMode) {
                    (findCachedViewById(R.id.webView) as AdvancedWebView).settings.forceDark = WebSettings.FORCE_DARK_ON
                    if (Extensions.isDarkeningSupported()) {
                        DarkeningHelper.enable((findCachedViewById(R.id.webView) as AdvancedWebView).settings)
                    }
                } else {
                    (findCachedViewById(R.id.webView) as AdvancedWebView).settings.forceDark = WebSettings.FORCE_DARK_OFF
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        settings.loadsImagesAutomatically = true
        settings.useWideViewPort = true
        // Compatibility mode lets an HTTPS page load some HTTP subresources, as the platform
        // decides.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        (findCachedViewById(R.id.webView) as AdvancedWebView).addHttpHeader("Authorization", "Bearer " + SharedPreferencesManager.getAccessToken())

        (findCachedViewById(R.id.webView) as AdvancedWebView).setWebViewClient(EventWebViewClient(viewModel, 0))

        // Kept in a field as well as installed on the web view.
        mWebChromeClient = EventWebChromeClient(this, 0)
        (findCachedViewById(R.id.webView) as AdvancedWebView).setWebChromeClient(mWebChromeClient)
        // Exposed to page JavaScript as the global object named Android, built from this fragment
        // and the activity.
        val webAppInterface = WebAppInterface(this, activity)
        (findCachedViewById(R.id.webView) as AdvancedWebView).addJavascriptInterface(webAppInterface, "Android")

        (findCachedViewById(R.id.webView) as AdvancedWebView?)?.viewTreeObserver?.addOnScrollChangedListener(EventScrollListener(this, 0))
        // When the feature is off, the awareness panel is forced into its finished state (hidden,
        // not shown, completed and dismissed), so nothing waits for questions.
        if (FeatureChecks.isEnabled(SessionPrefs.getFeatureFlag())) {
            awarenessViewModel().fetchQuestions(false)
        }
        else
        {
            val awareness = awarenessViewModel()
            awareness.hideAwareness.value = true
            awareness.showAwareness.value = false
            awareness.awarenessCompleted.value = true
            awareness.awarenessDismissed.value = true
        }
        // First load of the event, with false passed through to fetchContentDetails.
        fetchEventDetails(false)
        (findCachedViewById(R.id.showallTextView) as CustomTextView_Regular).setOnClickListener(this)
        (findCachedViewById(R.id.backbutton_action) as RelativeLayout).setOnClickListener(this)
        (findCachedViewById(R.id.mustReadButton) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.rejectButton) as Button).setOnClickListener(this)
        (findCachedViewById(R.id.approveButton) as Button).setOnClickListener(this)
        (findCachedViewById(R.id.linearLayoutLike) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.rlSharePost) as RelativeLayout).setOnClickListener(this)
        (findCachedViewById(R.id.linearLayoutComment) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.lLayoutfavriouite) as RelativeLayout).setOnClickListener(this)
        (findCachedViewById(R.id.userLayout) as RelativeLayout).setOnClickListener(this)
        (findCachedViewById(R.id.mustread_user_layout) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(R.id.rsvpYesTextView) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.rsvpNoTextView) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.addToCalenderTextView) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.eventLocationView) as RelativeLayout).setOnClickListener(this)
        (findCachedViewById(R.id.rsvpYesTextView) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.rsvpNoTextView) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.rsvpMaybeTextView) as CustomTextView_Semibold).setOnClickListener(this)
        (findCachedViewById(R.id.rsvp_question_toplayout) as RelativeLayout).setOnClickListener(this)
        (findCachedViewById(R.id.listAttendingFrameLayout) as FrameLayout).setOnClickListener(this)
        (findCachedViewById(R.id.listOrganizersFrameLayout) as FrameLayout).setOnClickListener(this)
        (findCachedViewById(R.id.showallTextViewOrganizers) as CustomTextView_Regular).setOnClickListener(this)
        (findCachedViewById(R.id.showallTextViewAttanding) as CustomTextView_Regular).setOnClickListener(this)
        (findCachedViewById(R.id.rsvpAnswerTextView) as CustomTextView_Regular).setOnClickListener(this)
        (findCachedViewById(R.id.imageMain) as AspectRatioImageView).setOnClickListener(this)
        (findCachedViewById(R.id.viewResultsButton) as CommonsCustomTextView_Semibold).setOnClickListener(this)

        viewModel.likeStatus.observe(viewLifecycleOwner, EventObserver(this, 0))

        if (context != null) {
            // The sentiment adapter and its options from R.array.sentiment_options are set up only
            // when a context exists.
            sentimentOptionsListAdapter = SentimentOptionsSource(this, 0)
            (findCachedViewById(R.id.optionsRecycerView) as RecyclerView).adapter = sentimentOptionsListAdapter
            (findCachedViewById(R.id.optionsRecycerView) as RecyclerView).layoutManager = LinearLayoutManager(activity)
            val sentimentsList = resources.getStringArray(R.array.sentiment_options)
            sentimentOptionsListAdapter.setOptions(sentimentsList)
        }

        awarenessViewModel().awarenessReaction.observe(viewLifecycleOwner, ObserverWrapper(10, EventResultHandler(this, 3)))
        eventdetail.AwarenessCheck(view, awarenessViewModel()).observe(viewLifecycleOwner)
        viewModel.rsvpStatus.observe(viewLifecycleOwner, EventObserver(this, 7))
        viewModel.rsvpVisibility.observe(viewLifecycleOwner) { isRsvpVisible = it == View.VISIBLE }

        (findCachedViewById(R.id.addToCalenderTextView) as CustomTextView_Semibold).setTextColor(SharedPreferencesManager.getBrandColor())
        (findCachedViewById(R.id.locationImageView) as ImageView).setColorFilter(SharedPreferencesManager.getBrandColor())
        viewModel.contentDetail.observe(viewLifecycleOwner, EventObserver(this, 8))
        // Three jobs are handed to the fragment's LifecycleScopes, and each receives this
        // fragment.
        LifecycleScopes.of(this).a(EventLoadJob(this, null))
        LifecycleScopes.of(this).a(EventRefreshJob(this, null))
        LifecycleScopes.of(this).a(EventDetailJob(this, null))


        // detailRefresh is owned by this fragment but observed against the view lifecycle, so
        // pull-to-refresh signals reach only the current view.
        detailRefresh.observe(viewLifecycleOwner, EventObserver(this, 9))
        viewModel.pageError.observe(viewLifecycleOwner, ObserverWrapper(11, EventResultHandler(this, 2)))


        viewModel.mustReadStatus.observe(viewLifecycleOwner, EventObserver(this, 10))

        // filesRecyclerViewAdapter is lateinit and is assigned to the RecyclerView a few lines on
        // without a check, so this block must have run with a context before that line.
        context?.let {
            filesRecyclerViewAdapter = FilesAdapter(true, findCachedViewById(R.id.webView) as AdvancedWebView, viewModel.files, it)
            (findCachedViewById(R.id.approveButton) as Button).setTextColor(it.getColor(R.color.warning1))

        }

        (findCachedViewById(R.id.filesRecyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (findCachedViewById(R.id.filesRecyclerView) as RecyclerView).itemAnimator = DefaultItemAnimator()
        (findCachedViewById(R.id.filesRecyclerView) as RecyclerView).adapter = filesRecyclerViewAdapter
        (findCachedViewById(R.id.filesRecyclerView) as RecyclerView).isNestedScrollingEnabled = false

        // requireContext throws when the fragment is detached. The adapter shares
        // viewModel.relatedContentList, and the observer below receives both that adapter and a
        // new helper.
        val adapter = RelatedContentAdapter(0, this.requireContext(), viewModel.relatedContentList)

        (findCachedViewById(R.id.relatedContentRecyclerview) as RecyclerView).adapter = adapter
        val observerHelper = ObserverHelper()
        viewModel.relatedContent.observe(viewLifecycleOwner, RelatedContentObserver(1, this, observerHelper, adapter))

        viewModel.translationResult.observe(viewLifecycleOwner, EventObserver(this, 11))


        viewModel.sentimentState.observe(viewLifecycleOwner, EventObserver(this, 12))

        viewModel.approvalStatus.observe(viewLifecycleOwner, EventObserver(this, 1))

        viewModel.rejectStatus.observe(viewLifecycleOwner, EventObserver(this, 2))

        viewModel.favoriteStatus.observe(viewLifecycleOwner, EventObserver(this, 3))

        viewModel.commentCountLiveData.observe(viewLifecycleOwner, EventObserver(this, 4))

        (findCachedViewById(R.id.siteName) as CustomTextView_Regular).setMovementMethod(LinkMovementMethod.getInstance())
        (findCachedViewById(R.id.topicsTextView) as CommonsCustomTextView_Regular).setMovementMethod(LinkMovementMethod.getInstance())

        viewModel.breadcrumb.observe(viewLifecycleOwner, EventObserver(this, 5))

        viewModel.topicsText.observe(viewLifecycleOwner, EventObserver(this, 6))



        (findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setOnRefreshListener(RefreshListener(this, 2))


        (findCachedViewById(R.id.nestedScrollView) as CustomNestedScrollView).setOnScrollChangeListener(e_2(this, 21))


        (app.core.FloatPropertyStore.getInstance().values as io.reactivex.subjects.PublishSubject<Any?>).subscribe(ConsumerWrapper(27, EventResultHandler(this, 1)))?.let {
            // Tracked in disposables so that onDestroyView ends the subscription. Per RxJava, a
            // PublishSubject delivers only values emitted after subscribing.
            disposables.add(it)
        }

        viewModel.authorConfig.observe(viewLifecycleOwner, ObserverWrapper(15, EventResultHandler(this, 0)))
        // One listener instance is both stored and registered, so the removal in onDestroyView
        // matches it.
        val listener = EventBackStackListener(this, 0)
        backStackListener = listener
        detailFragmentManager()?.addOnBackStackChangedListener(listener)
        // headerLayout, detailLayout and actionButton are plain fields taken from the binding
        // here, and they are null before this point.
        headerLayout = binding.headerLayout
        detailLayout = binding.detailLayout
        val nestedScrollView = binding.nestedScrollView
        actionButton = binding.toolbarLayout.toolbarActions.actionButton
        setupActionButton()
        // The toolbar action is styled first by setupActionButton and then given
        // EventClickListener(this, 1) as its tap handler.
        binding.toolbarLayout.toolbarActions.actionButton.setOnClickListener(EventClickListener(this, 1))

        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed and a recreated view does not add a second one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ContentDetailBackCallback(this, 3))

        // removeObservers drops only the observers bound to the current viewLifecycleOwner.
        // LiveData itself removes observers from an earlier view when that view's lifecycle is
        // destroyed.
        if (viewModel.authorImage.hasObservers()) viewModel.authorImage.removeObservers(viewLifecycleOwner)

        viewModel.authorImage.observe(viewLifecycleOwner, ObserverWrapper(12, EventResultHandler(this, 11)))

        if (awarenessViewModel().hideAwareness.hasObservers()) awarenessViewModel().hideAwareness.removeObservers(viewLifecycleOwner)
        awarenessViewModel().hideAwareness.observe(viewLifecycleOwner, ObserverWrapper(13, EventResultHandler(this, 12)))
        viewModel.contentReaction.observe(viewLifecycleOwner, ObserverWrapper(14, EventResultHandler(this, 13)))
        // Shows the survey alert inside the bottom bar, with this fragment passed along.
        EventDetailInflater(binding.viewBottomBar.surveyAlertInDetails, this).show()
    }

    /**
     * Adds the attendee or organiser list on top of this screen in container_layout instead of
     * replacing it, so back returns here. backTag names the back-stack entry, and the result of
     * newInstance is forced non-null.
     */
    private fun openAttendingOrganizer(pageId: String, siteId: String, cardTitle: String, isAttending: Boolean, backTag: String) {
        val fragment = AttendingOrganizerFragment.newInstance(pageId, siteId, cardTitle, isAttending)
        val manager = requireActivity().supportFragmentManager
        manager.beginTransaction()
            .add(R.id.container_layout, fragment!!, null)
            .addToBackStack(backTag)
            .commit()
    }

    /**
     * A null id and an empty id both become an empty profileId. onClick passes an empty id when
     * the profile belongs to the signed-in user.
     */
    private fun openProfile(peopleId: String?) {
        val peopleIdNew: String
        peopleIdNew = if (peopleId != null && AppUtils.isNotNullOrEmpty(peopleId)) {
            peopleId
        } else {
            ""
        }
        val fragment: Fragment =
            ProfileFragmentNew()
        val data = Bundle()
        fragment.arguments = data
        // The empty Bundle is attached first, so requireArguments returns it and the id lands in
        // the new fragment's arguments.
        fragment.requireArguments().putString("profileId", peopleIdNew)
        val manager = requireActivity().supportFragmentManager
        manager.beginTransaction()
            .add(R.id.container_layout, fragment, null)
            .addToBackStack("selfProfile")
            .commit()
    }

    /**
     * Pauses and stops the body web view before the screen is covered or left. It does nothing
     * while shouldPauseWebView is true, and onPause is skipped when no web view is found.
     */
    fun pauseWebView() {
        if (!shouldPauseWebView) {
            (findCachedViewById(R.id.webView) as AdvancedWebView?)?.onPause()
            AppUtils.stopWebView(findCachedViewById(R.id.webView) as AdvancedWebView?)
        }
    }

    /**
     * Reads a number from a text view and returns it one higher or one lower, never below 0. For
     * example, "12" gives 13 or 11, and "0" decremented gives 0. A null view, empty text or text
     * that is not an integer after trimming all yield 0, so "1,234" also gives 0. A parse failure
     * is handed to v.G.
     */
    fun parseAdjustedCount(tv: TextView?, isIncrement: Boolean): Int {
        var adjustedCount = 0
        if (tv!=null && tv.text.isNotEmpty()) {
            try {
                val currentCount = tv.text.toString()
                val currentCountExact = currentCount.trim { it <= ' ' }
                val currentCountValue = currentCountExact.toInt()
                adjustedCount = if (isIncrement) currentCountValue + 1 else if( currentCountValue > 0) currentCountValue - 1 else 0
            } catch (e: Exception) {
                v.G(e)
            }
        }
        return adjustedCount
    }

    /**
     * Builds the request Bundle from the fragment's arguments and passes it to
     * viewModel.fetchContentDetails together with x. Without a context, nothing is fetched.
     */
    fun fetchEventDetails(x:Boolean) {
        context?.let {
            val params = Bundle()
            params.putBoolean("comingFromNotification", requireArguments().getBoolean("comingFromNotification"))
            params.putString("contentType", contentType)
            params.putString("contentId", requireArguments().getString("contentId"))
            params.putString("siteid", requireArguments().getString("siteid"))
            // Read again on every call, so once the approve branch of onClick sets
            // toShowApproveReject to false, later fetches send false here.
            params.putBoolean("isForContentApproval", requireArguments().getBoolean("toShowApproveReject"))
            viewModel.fetchContentDetails(params ,  it, x)
        }
    }

    /**
     * Logs an analytics event for this event content, with its id and site. If contentId is
     * missing, the !! throws inside the try, the exception is caught, and the event is still
     * logged with only the properties added before that point.
     */
    fun sendContentAnalytics(event: AnalyticsEvent, isViewEvent: Boolean) {
        val props = JSONObject()
        try {
            props.put("content_type", "event")
            props.put("content_id", requireArguments().getString("contentId")!!)
            props.put("site_id", result.site.siteId)
            if (isViewEvent) {
                val sn = arguments?.getString("screenName")
                // View events record where the user came from: the screenName argument, or
                // "others" when it is absent.
                if (sn != null) props.put("content_referral_source", sn)
                else props.put("content_referral_source", "others")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            v.G(e)
        }
        AnalyticsLogger.logEvent(event, props)
    }



    /**
     * Applies a like change only when the fragment is added and the event's contentId matches the
     * shown content. The tag set here, likedAdded or likedempty, is what onClick reads to choose
     * the next toggle. The new count comes from the number on screen: "4" liked becomes 5, and "1"
     * unliked becomes 0, which hides the count.
     */
    fun updateLikeState(event: LikeEvent) {
        if (isAdded && event.contentId == result.contentId) {
            var newLikeCount = 0
            if (event.isLiked) { // like added
                (findCachedViewById(R.id.likeImageView) as SimpplrImageView).tag = "likedAdded"
                (findCachedViewById(R.id.linearLayoutLike) as LinearLayout).tag = "likedAdded"
                newLikeCount = parseAdjustedCount(findCachedViewById(R.id.likeCount) as CustomTextView_Regular, true)
                (findCachedViewById(R.id.likeImageView) as SimpplrImageView).setImageResource(R.drawable.content_liked)
                AppUtils.tintLikedIcon(context)
            }
            else { // like removed
                (findCachedViewById(R.id.likeImageView) as SimpplrImageView).tag = "likedempty"
                (findCachedViewById(R.id.linearLayoutLike) as LinearLayout).tag = "likedempty"
                newLikeCount = parseAdjustedCount(findCachedViewById(R.id.likeCount) as CustomTextView_Regular, false)
                (findCachedViewById(R.id.likeImageView) as SimpplrImageView).setImageResource(R.drawable.content_like)
                AppUtils.tintDrawable(R.drawable.content_like, context)
            }
            (findCachedViewById(R.id.likeCount) as CustomTextView_Regular).run {
                if (newLikeCount > 0) {
                    text = "" + newLikeCount
                    visibility = View.VISIBLE
                    // Gives screen readers the spoken like count, built from the new count.
                    contentDescription = requireContext().getString(R.string.accessibility_like_count, strings.StringUtils.concatInt("", newLikeCount))
                } else {
                    text = "" + newLikeCount
                    visibility = View.GONE
                    contentDescription = ""
                }
            }
        }
    }

    /**
     * Shows the snackbar text whenever SharedPreferencesManager reports more than zero pending
     * items, with EventClickListener(this, 0) as its tap handler. Otherwise the text is gone.
     */
    fun updateSnackbarVisibility() {
        SharedPreferencesManager.getInstance()
        if (SharedPreferencesManager.getInstance().getPendingCount() > 0) {
            AppUtils.makeVisible(findCachedViewById(R.id.snackbarTextView) as CommonsCustomTextView_Regular)
            (findCachedViewById(R.id.snackbarTextView) as CommonsCustomTextView_Regular).setOnClickListener(EventClickListener(this, 0))
        } else (findCachedViewById(R.id.snackbarTextView) as CommonsCustomTextView_Regular).visibility = View.GONE
    }

    /**
     * The comments row always becomes visible. The number is capped for display, so 1500 shows as
     * 999, and a count of 0 or below hides the number but keeps the row.
     */
    fun updateCommentCount(postCount: Int) {
        (findCachedViewById(R.id.commentsLayout) as RelativeLayout).visibility = View.VISIBLE
        (findCachedViewById(R.id.commentCount) as CustomTextView_Regular).run {
            if (postCount > 0) {
                val currentpostCount = if (postCount >= 999) 999 else postCount
                text = "" + currentpostCount
                visibility = View.VISIBLE
            } else {
                text = "" + postCount
                visibility = View.GONE
            }
        }
    }


    override fun setPullToRefresh(pullToRefresh: Boolean) {
    }

    override fun onBackTap() {

    }

    /**
     * Links tapped in expandable text go to viewModel.openLink with the current context.
     */
    override fun clickedLink(link: String, elementPosition: Int) {
        viewModel.openLink(context, link)
    }

    /**
     * The web view reports a position inside its page. Adding the web view's top within the scroll
     * content gives the scroll target: a value of 300 with a top of 120 scrolls to 420.
     */
    override fun offsetValue(value: Int) {
        val offset = (findCachedViewById(R.id.webView) as AdvancedWebView).top
        val finalOffset = value.toFloat() + offset
        (findCachedViewById(R.id.nestedScrollView) as CustomNestedScrollView).scrollTo(0, AppUtils.roundToInt(finalOffset))
    }

    /**
     * Dispatches on view id. The first four checks are separate ifs, and everything after them is
     * one else-if chain, so each id matches at most one branch. Most branches that cover this
     * screen with another fragment or activity pause the web view first.
     */
    override fun onClick(view: View?) {
        view?.let {
            if (it.id == R.id.backbutton_action) {
                pauseWebView()
                requireActivity().onBackPressed()
            }
            if (it.id == R.id.listOrganizersFrameLayout || it.id == R.id.showallTextViewOrganizers) {
                pauseWebView()
                openAttendingOrganizer(result.contentId, result.site.siteId, requireContext().getString(R.string.content_event_organiser_plural), false, "organizerLIST")
            }
            if (it.id == R.id.listAttendingFrameLayout || it.id == R.id.showallTextViewAttanding) {
                pauseWebView()
                openAttendingOrganizer(result.contentId, result.site.siteId, requireContext().getString(R.string.event_attending), true, "attendingLIST")
            }
            if (it.id == R.id.imageMain) {
                val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                // The cover URL comes from viewModel.coverImageUrl cast to String?, so a missing
                // value is passed on as a null extra.
                intent.putExtra("imageUrl", viewModel.coverImageUrl.value as String?)
                intent.putExtra("type", "cover")
                startActivity(intent)
            }
            val dialogs = feedDialogs
            if (it.id == R.id.rsvpAnswerTextView) { // RSVP answer text
                if (isRsvpVisible && isDataReady) {
                    viewModel.showRsvpNoteDialog(context, dialogs)
                }
            } else if (it.id == R.id.rsvp_question_toplayout) { // RSVP question layout
                if (isDataReady) {
                    viewModel.showRsvpNoteDialog(context, dialogs)
                }
            }
            else if (it.id == R.id.rsvpYesTextView) {
                if (isDataReady) {
                    // context ?: return leaves onClick without acting when the fragment has no
                    // context. The current result.rsvp is sent along with the answer.
                    viewModel.onRsvpAction(dialogs, "yes", context?:return, result.rsvp)
                }
            }
            else if (it.id == R.id.rsvpNoTextView) {
                if (isDataReady) {
                    viewModel.onRsvpAction(dialogs, "no", context?:return, result.rsvp)
                }
            }
            else if (it.id == R.id.rsvpMaybeTextView) {
                if (isDataReady) {
                    viewModel.onRsvpAction(dialogs, "maybe", context?:return , result.rsvp)
                }
            }
            else if (it.id == R.id.showallTextView) {
                pauseWebView()
                // The attached files travel to AttachedFilesFragment as a Gson JSON string under
                // the key fileslist.
                val json = Gson().toJson(result.listOfFiles)
                val fragment: Fragment = AttachedFilesFragment()
                val data = Bundle()
                data.putString("fileslist", json)
                fragment.arguments = data
                val manager = requireActivity().supportFragmentManager
                manager.beginTransaction()
                    .add(R.id.container_layout, fragment, null)
                    .addToBackStack("selfProfile")
                    .commit()
            }
            else if (it.id == R.id.mustReadButton) {
                context?.let{ it1 -> viewModel.markAsRead(it1) }
            }
            else if (it.id == R.id.rejectButton) {
                context?.let{ it1 -> viewModel.showRejectDialog(it1, result.title) }
            }
            else if (it.id == R.id.approveButton) {
                if (AppUtils.isNetworkAvailable()) {
                    // Clearing toShowApproveReject in the arguments makes later fetchEventDetails
                    // calls send isForContentApproval as false. The approved dialog is shown
                    // straight away, without waiting for approveContent.
                    requireArguments().putBoolean("toShowApproveReject", false)
                    context?.let{ it1 -> viewModel.approveContent(it1, result.title) }
                    FeedDialogs().showSocialCampaignSharedDialog(R.string.content_status_approved,context,false)
                } else {
                    // The offline error appears only when the host activity is a NetworkActivity.
                    if (activity is NetworkActivity) {
                        StringUtils.showError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
            }
            else if (it.id == R.id.linearLayoutLike) {
                if (AppUtils.isNetworkAvailable() && isDataReady) {
                    // The icon tag set by updateLikeState decides the direction: likedempty, in
                    // any case, means like. The screen updates before the request is made, and
                    // only a like, not an unlike, is sent to analytics.
                    if ((findCachedViewById(R.id.likeImageView) as SimpplrImageView).tag.toString().equals("likedempty", ignoreCase = true)) {
                        val likeEvent = LikeEvent()
                        likeEvent.contentId = result.contentId
                        likeEvent.isLiked = true
                        updateLikeState(likeEvent)
                        AuthService.getInstance().likeContent(ContentCategory.PAGE, result.contentId, true)
                        sendContentAnalytics(AnalyticsEvent.contentLike, false)
                    } else {
                        val likeEvent = LikeEvent()
                        likeEvent.contentId = result.contentId
                        likeEvent.isLiked = false
                        updateLikeState(likeEvent)
                        AuthService.getInstance().likeContent(ContentCategory.PAGE, result.contentId, false)
                    }
                } else {
                    if (activity is NetworkActivity && isDataReady) {
                        StringUtils.showError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
            }
            else if (it.id == R.id.lLayoutfavriouite) {

                if (AppUtils.isNetworkAvailable() && isDataReady) {

                        run {
                            // The request map carries recordId and the action. A favourite icon
                            // tagged enabled counts as already bookmarked, so the tap unbookmarks.
                            // Only bookmarking is logged to analytics.
                            val map = WeakHashMap<String, String>()
                            map["recordId"] = result.contentId
                            if ((findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).tag == "enabled") {
                                map["action"] = "unbookmark"
                                AuthService.getInstance().bookmarkContent(map, false, result.contentId, ContentCategory.PAGE)
                            } else {
                                map["action"] = "bookmark"
                                AuthService.getInstance().bookmarkContent(map, true, result.contentId, ContentCategory.PAGE)
                                sendContentAnalytics(AnalyticsEvent.contentFavorite, false)
                            }
                        }

                } else {
                    if (activity is NetworkActivity && isDataReady) {
                        StringUtils.showError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
            }
            else if (it.id == R.id.linearLayoutComment) {
                pauseWebView()

                val isQaEnabledForContent = BaseApplication.instance
                        .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                        .getBoolean("is_qa_enabled_for_content", false)
                val questionAnswerEnabled = result.isQuestionAnswerEnabled
                val qaFeatureEnabled = SharedPreferencesManager.isQnaEnabled()
                val isBlogPost = result.type == "blogpost" || result.type == "blog_post"
                // ContentTabActivity opens only when all of these hold: appType is 1, the QnA
                // feature is on, the stored is_qa_enabled_for_content flag is set, the content's
                // own flag is set, and the type is neither blogpost nor blog_post. In every other
                // case the feed comment screen opens.
                if (BaseApplication.instance.appType == 1 && qaFeatureEnabled && isQaEnabledForContent
                        && questionAnswerEnabled && !isBlogPost) {
                    val intent = Intent(activity, ContentTabActivity::class.java)
                            .putExtra("siteBroadcast", siteIsBroadcast)
                            .putExtra("siteobject", Gson().toJson(result.site))
                            .putExtra("siteName", result.site.name)
                            .putExtra("site_id", result.site.chatterGroupId)
                            .putExtra("type", contentType)
                            .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                            .putExtra("content_id", result.id)
                            .putExtra("originalSiteId", result.site.siteId)
                            .putExtra("title", result.title)
                            .putExtra("question_count", result.questionCount)
                            .putExtra("comment_count", result.postCount)
                            .putExtra(
                                    "is_feed_enabled",
                                    result.feedEnabled && SharedPreferencesManager.isFeedOn()
                            )
                    // canUploadAllFileTypes is added only when the site supplies it.
                    result.site.canUploadAllFileTypes?.let { it1 ->
                        intent.putExtra(
                                "canUploadAllFileTypes",
                                it1
                        )
                    }
                    startActivity(intent)

                }
                else {
                    val siteInfo = result.site
                    // A site whose access is missing or is unlisted, in any case, gets the feed
                    // screen with an empty siteName and siteId and no originalSiteId.
                    if (siteInfo != null && siteInfo.access != null &&
                            !siteInfo.access.equals("unlisted", ignoreCase = true)) {

                        val intent = Intent(activity, FeedBaseActivity::class.java)
                                .putExtra("siteIsBroadcast", siteIsBroadcast)
                                .putExtra("siteName", result.site.name)
                                .putExtra("siteId", result.site.chatterGroupId)
                                .putExtra("contentType", "comment")
                                .putExtra("type", contentType)
                                .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                                .putExtra("id", result.id)
                                .putExtra("originalSiteId", result.site.siteId)

                        result.site.canUploadAllFileTypes?.let { it1 ->
                            intent.putExtra(
                                    "canUploadAllFileTypes",
                                    it1
                            ) }
                        startActivity(intent)
                    } else   startActivity(Intent(activity, FeedBaseActivity::class.java)
                            .putExtra("siteIsBroadcast", siteIsBroadcast)
                            .putExtra("siteName", "")
                            .putExtra("siteId", "")
                            .putExtra("contentType", "comment")
                            .putExtra("type", contentType)
                            .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                            .putExtra("id", result.id))
                }
            }
            else if (it.id == R.id.userLayout) {
                pauseWebView()
                // The author's own profile is opened with an empty id. The match against the
                // signed-in people id ignores case.
                if (result.authoredBy.peopleId.equals(SharedPreferencesManager.getPeopleId(), ignoreCase = true)) {
                    openProfile("")
                } else {
                    openProfile(result.authoredBy.peopleId)
                }
            }
            else if (it.id == R.id.mustread_user_layout) {
                pauseWebView()
                // Same rule as for the author, applied to whoever marked the content must-read.
                if (result.mustReadDetails.createdBy.peopleId.equals(SharedPreferencesManager.getPeopleId(), ignoreCase = true)) {
                    openProfile("")
                } else {
                    openProfile(result.mustReadDetails.createdBy.peopleId)
                }
            }
            else if (it.id == R.id.rlSharePost) {
                pauseWebView()
                val intentShare  = Intent(activity, WritePostActivity::class.java)
                // setupShareIntent fills the post intent from result, using the content id and the
                // EVENT category.
                WritePostActivity.setupShareIntent(result, intentShare, result.contentId, ContentCategory.EVENT)
                startActivity(intentShare)
            }
            else if (it.id == R.id.eventLocationView) { // openLocationView
                // && binds tighter than ||, so the location screen opens when there is at least
                // one direction or a map URL. Otherwise the location text is opened only if
                // URLUtil accepts it as a URL, and nothing happens if it does not.
                if (result.directions != null && result.directions.size > 0 || AppUtils.isNotNullOrEmpty(result.mapUrl)) {
                    pauseWebView()
                    val json = Gson().toJson(result)
                    val fragment: Fragment = EventLocationFragment()
                    val data = Bundle()
                    data.putString("result", json)
                    fragment.arguments = data
                    val manager = requireActivity().supportFragmentManager
                    manager.beginTransaction()
                            .add(R.id.container_layout, fragment, null)
                            .addToBackStack("selfProfile")
                            .commit()
                } else {
                    if (URLUtil.isValidUrl((findCachedViewById(R.id.eventLocation) as CustomTextView_Semibold).text.toString())) {
                        AppUtils.openUrlIfPresent(requireContext(), (findCachedViewById(R.id.eventLocation) as CustomTextView_Semibold).text.toString())
                    }
                }
            }
            else if (it.id == R.id.addToCalenderTextView) {
                if(isDataReady){
                    pauseWebView()
                    // The pattern expects timestamps with milliseconds and an RFC 822 zone such as
                    // +0000. If either string fails to parse, start and end stay at 0 and the
                    // intent is still sent.
                    val sdf: DateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    val intent = Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                    var startTime = 0L
                    var endTime = 0L
                    try {
                        // With timezoneIso present, the ISO dates from eventDetailDateModel and
                        // the event's own offset are used. Otherwise startsAt, endsAt and the
                        // user's time zone are used.
                        if (AppUtils.isNotNullOrEmpty(result.timezoneIso)) {
                            val startDate = sdf.parse(result.eventDetailDateModel.startDateIso)
                            val endDate = sdf.parse(result.eventDetailDateModel.endDateIso)
                            startTime = startDate.time
                            endTime = endDate.time
                            intent.putExtra("eventTimezone", result.timezoneOffset.toLong())
                        } else {
                            val startDate = sdf.parse(result.startsAt)
                            val endDate = sdf.parse(result.endsAt)
                            startTime = startDate.time
                            endTime = endDate.time
                            intent.putExtra("eventTimezone", SharedPreferencesManager.getCurrentUserTimeZone().toLong())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        v.G(e)
                    }
                    intent.type = "vnd.android.cursor.item/event"
                    intent.putExtra(CalendarContract.Events.TITLE, result.title)
                    intent.putExtra(
                            CalendarContract.Events.DESCRIPTION,
                            result.excerpt
                    )
                    intent.putExtra(
                            CalendarContract.Events.EVENT_LOCATION,
                            result.location
                    )
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, result.allDay)
                    // If no calendar app handles the insert, the error appears only when the host
                    // activity is a NetworkActivity.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        if (activity is NetworkActivity) {
                            StringUtils.showError("ERROR_CALENDAR", activity as NetworkActivity)
                        }
                        e.printStackTrace()
                    }
                }
            }
             else if (it.id == R.id.viewResultsButton) {

                 (viewModel.sentimentResults.value as RatingResponse?)?.let {
                     // Here it is the stored RatingResponse, which shadows the clicked view. Final
                     // results are switched off, and the label comes from selectedPosition, so
                     // position 2 picks the third string of sentiment_options. Nothing happens
                     // while sentimentResults holds no value.
                     it.setShowFinalResults(false)
                     val sentimentsList = resources.getStringArray(R.array.sentiment_options)
                     val selectedSentiment = sentimentsList[selectedPosition]
                     showSentimentResults(selectedSentiment, it)
                 }

            }
        }
    }

    /**
     * Returns the cached view for id, or finds it in the current view and caches it. When the
     * fragment has no view or the id is absent, it returns null without caching, so a later call
     * tries again.
     */
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    /**
     * Called from onDestroyView, after super, so that no view from a destroyed hierarchy is
     * reused.
     */
    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /** The dialogs the RSVP actions show through. */
    val feedDialogs = FeedDialogs()

    /** Set by pull-to-refresh; the event is loaded again when it changes. */
    val detailRefresh = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * Null until onViewCreated sets them from the binding.
     */
    var headerLayout: View? = null
    var detailLayout: View? = null
    var actionButton: ImageView? = null

    /** The toolbar's action: a white back arrow on the brand-coloured toolbar. */
    fun setupActionButton() {
        // The back arrow is arrow_right rotated by 180 degrees. Nothing happens while actionButton
        // is null, which is the case before onViewCreated sets it.
        actionButton?.run {
            setImageResource(R.drawable.arrow_right)
            rotation = 180f
            setColorFilter(Color.WHITE)
        }
    }

    /** The position, in R.array.sentiment_options, of the sentiment the user chose. */
    var selectedPosition = 0

    /** Keeps the chosen answer and sends it; the rating runs 1 (best) to 5, the options from very negative to very positive. */
    fun onSentimentSelected(option: SentimentOptions) {
        // The position is stored first so the view-results button can label the results. The sent
        // rating is 5 minus the position: position 0 sends 5, position 2 sends 3 and position 4
        // sends 1.
        selectedPosition = option.position
        viewModel.checkSentiment(viewModel.contentId, RatingResponse().apply { rating = 5 - option.position })
    }
}
