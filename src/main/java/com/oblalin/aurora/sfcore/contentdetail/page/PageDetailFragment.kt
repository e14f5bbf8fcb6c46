/*
 * Shows the detail screen for one content item and keeps it in step with the server and with other
 * screens. onCreateView builds the data binding and the view model, and onViewCreated then does
 * the rest of the setup. That setup styles the controls, configures the web view that renders the
 * body, and asks the view model for the content using the fragment arguments. It then subscribes
 * to app-wide event buses and observes the view model's LiveData streams, which drive the like,
 * comment, album, sentiment, validation and related-content parts of the screen. Every view click
 * reaches one onClick dispatcher keyed on view id. Views are fetched through findViewByIdCached,
 * and both that cache and the bus subscriptions are released in onDestroyView.
 */
package com.oblalin.aurora.sfcore.contentdetail.page

import app.callbacks.AuthService as ContentActionManager
import albumgrid.AlbumGridAdapter
import app.analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.w0
import androidx.lifecycle.d
import androidx.lifecycle.x0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication as SfApplication
import attachments.AttachedFilesAdapter
import bus.RefreshEventBus
import com.google.gson.Gson
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular as CommonsCustomTextViewRegular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold as CommonsCustomTextViewSemibold
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.sfcore.album.view.AlbumViewerActivity
import com.oblalin.aurora.sfcore.contentdetail.album.IAlbumAdapterCallback
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentData
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentOptions
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.notification.handlers.ContentOnClick
import com.oblalin.aurora.sfcore.utils.AspectRatioImageView
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility.WebViewTragetOffset
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import commentbus.CommentEventBus
import common.RelatedContentTracker
import app.feed.ExpandableTextHelper as SeeMoreTextHandler
import common.ToastHelper
import common.Utils
import connection.RealtimeConnection
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import databinding.SfFragmentPageDetailBinding
import databinding.SfFragmentPageDetailBindingImpl
import decoration.GridSpacingItemDecoration
import detailsupport.BackStackListener
import callbacks.FunctionConsumer as ConsumerAdapter
import detailsupport.ContentWebChromeClient
import detailsupport.ContentWebViewClient
import detailsupport.WebViewScrollListener
import app.bus.ContentEventBus
import events.DetailEventBus
import ext.Extensions
import app.viewmodel.RepositoryViewModelFactory
import app.bus.FeedEventBus
import helpers.UiHelpers
import io.reactivex.disposables.CompositeDisposable
import jsbridge.WebAppInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import likes.LikeEvent
import network.NetworkStatus
import listeners.IndexedObserver as ObserverAdapter
import okio.v
import org.json.JSONObject
import pagesupport.PageDetailAction
import pagesupport.PageDetailClickListener
import pagesupport.PageDetailListener
import pagesupport.PageDetailObserver
import pagesupport.PageEventCollector
import pagesupport.PageStateCollector
import pagesupport.PageUiCollector
import prefs.SharedPreferencesManager
import refresh.RefreshListener
import related.RelatedContentAdapter
import relatedobservers.RelatedContentObserver
import scopes.LifecycleScopes
import sentiment.SentimentOptionsAdapter
import sitebus.SiteEventBus
import streams.EventStreams
import survey.StallButtonsHelper
import shared.SharedUi
import aq.ContentType
import userbus.UserEventBus
import app.pelradex.ContentDetailViewModel as PageDetailViewModel
import app.pelradex.ContentListingFlow
import app.pelradex.ContentSubscriber
import app.pelradex.collectContentFlow
import webkit.DarkeningHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap

/**
 * The fragment itself is the listener for several sources. Views send clicks to onClick, text
 * links go to clickedLink, sentiment rows go to onItemClick, album cells go to
 * handleCallbackForAlbumItemClicked, and web view offsets go to offsetValue.
 */
class PageDetailFragment : BaseContentFragment(), WebViewTragetOffset, ContentOnClick, View.OnClickListener, LinksClickInterface, IRecyclerViewClickListener<ISearchBaseModel>, IAlbumAdapterCallback {
    /**
     * Maps a view id to the view found for it. The map holds strong references into the current
     * view hierarchy, so it must be emptied when that hierarchy is destroyed, or a recreated view
     * would get stale views back.
     */
    val findViewCache = LinkedHashMap<Int, View>()
    /**
     * Assigned in onViewCreated only when a context is present. The files list reads it right
     * afterwards, and reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var filesRecyclerViewAdapter: AttachedFilesAdapter
    /**
     * Created in onCreateView from this fragment's own viewModelStore, so it outlives view
     * recreation within the same fragment. Every observer and click handler below works through
     * it.
     */
    lateinit var viewModel: PageDetailViewModel
    /**
     * Built in onViewCreated as a title-less, non-cancelable dialog with a brand-tinted spinner on
     * a transparent window.
     */
    lateinit var progressDialog: Dialog
    var seeMoreTextHelper: SeeMoreTextHandler? = null
    var pendingSearchText: String? = null
    lateinit var userLanguage: String
    /**
     * pauseWebView pauses and stops the web view only while this is false.
     */
    var webViewPaused = false
    /**
     * Holds every event-bus subscription made in onViewCreated. onDestroyView calls clear, which
     * disposes them and leaves the container reusable for the next view.
     */
    val disposables = CompositeDisposable()
    private var backStackListener: BackStackListener? = null
    var isAlbumSelected = false
    var isBroadcastSite = false
    var isSentimentVoted = false
    /**
     * Read from the "contentType" argument in onViewCreated. fetchContentDetails,
     * trackContentEvent, the share click and onConfigurationChanged all read it, so none of them
     * may run before onViewCreated has set it.
     */
    lateinit var contentType: String
    var isRefreshing = false
    /**
     * Gate for the like, bookmark and share clicks: while it is false those clicks do nothing, and
     * no offline message is shown either.
     */
    var isContentLoaded = false
    lateinit var binding: SfFragmentPageDetailBinding
    lateinit var sentimentOptionsListAdapter: SentimentOptionsAdapter
    /**
     * The currently displayed content. It starts as an empty model, and click handlers read the
     * title, ids, site, author and file list from it.
     */
    var result = PageDetailModel()
    /**
     * Nullable because it is only built when both a context and arguments exist.
     */
    var albumAdapter: AlbumGridAdapter? = null
    /**
     * Installed as the web view's chrome client in onViewCreated.
     */
    lateinit var mWebChromeClient: ContentWebChromeClient
    val lazyValue = lazy(x0_2(this, 17))
    val pendingRequests = HashMap<Any?, Any?>()
    val cachedItems = HashMap<Any?, Any?>()

    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment reaches STARTED. Results from both the attachment screen and the
     * album viewer return through PageDetailListener.
     */
    val albumResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartForResultContract(), PageDetailListener(this))

    companion object

    /**
     * Opens the album attachment screen. The extras carry the chosen option, the content id, and
     * whether the viewer owns the album, which is true when the view model's authorPeopleId equals
     * the stored people id.
     */
    fun launchAlbumAttachment(attachments_click_option: Int) {
        val intent = Intent(activity, AlbumAttachmentActivity::class.java)
        intent.putExtra("type_of_attachment", attachments_click_option)
        intent.putExtra("is_own_album", (viewModel.authorPeopleId == SharedPreferencesManager.getPeopleId()))
        intent.putExtra("content_id", viewModel.contentId)
        albumResultLauncher.launch(intent)
    }

    override fun onBackTap() {
    }

    /**
     * Copies the fragment arguments into the request bundle the view model expects. Note the key
     * change: toShowApproveReject is sent as isForContentApproval. Nothing happens while the
     * fragment has no context. requireArguments throws if the fragment was created without
     * arguments, and contentType must already be assigned.
     */
    fun fetchContentDetails(forImmediateLoading: Boolean) {
        context?.let {
            val p = Bundle().apply {
                putBoolean("comingFromNotification", requireArguments().getBoolean("comingFromNotification"))
                putString("contentType", contentType)
                putString("contentId", requireArguments().getString("contentId"))
                putString("siteid", requireArguments().getString("siteid"))
                putBoolean("isForContentApproval", requireArguments().getBoolean("toShowApproveReject"))
            }
            viewModel.fetchContentDetails(p, it, forImmediateLoading)
        }
    }

    /**
     * Builds the analytics properties for this content and sends them. content_type is lowercased
     * with the default locale, and a missing site leaves site_id unset. When shouldIncludeSource
     * is true, the referral source is the "screenName" argument or "others".
     */
    fun trackContentEvent(event: AnalyticsEvent, shouldIncludeSource: Boolean) {
        val contentEvent = JSONObject()
        try {
            contentEvent.put("content_type", contentType.lowercase(Locale.getDefault()))
            contentEvent.put("content_id", requireArguments().getString("contentId")!!)
            contentEvent.put("site_id", result.getSite()?.getSiteId())
            if (shouldIncludeSource) {
                val bundle = arguments
                if (bundle != null){
                    val screenName = bundle.getString("screenName")
                    if(screenName!=null)
                        contentEvent.put("content_referral_source", screenName)
                    else
                        contentEvent.put("content_referral_source", "others")
                }else{
                    contentEvent.put("content_referral_source", "others")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            v.G(e)
        }
        AnalyticsTracker.track(event, contentEvent)
    }

    /**
     * Applies a like or unlike to the screen, but only while the fragment is attached and the
     * event's contentId matches the displayed content. Events for other content are ignored. The
     * "likedAdded"/"likedempty" tags written here are the state that the like click in onClick
     * reads back.
     */
    fun updateLikeUi(isItLiked: LikeEvent) {
        var likeCount: Int
        if (isAdded && isItLiked.contentId == result.getContentId()) {
            if (isItLiked.isLiked) {
                (findViewByIdCached(R.id.likeImageView) as SimpplrImageView).setTag("likedAdded")
                (findViewByIdCached(R.id.linearLayoutLike) as LinearLayout).setTag("likedAdded")
                // The new count is derived from the label's current text: "4" becomes 5 on a like,
                // and 3 on an unlike.
                likeCount = adjustLikeCount(findViewByIdCached(R.id.likeCount) as CustomTextView_Regular, true)
                Utils.tintLikedIcon(context)
                (findViewByIdCached(R.id.likeImageView) as AppCompatImageView).setImageDrawable(context?.getDrawable(R.drawable.content_liked))
            } else {
                (findViewByIdCached(R.id.likeImageView) as SimpplrImageView).setTag("likedempty")
                (findViewByIdCached(R.id.linearLayoutLike) as LinearLayout).setTag("likedempty")
                likeCount = adjustLikeCount(findViewByIdCached(R.id.likeCount) as CustomTextView_Regular, false)
                (findViewByIdCached(R.id.likeImageView) as AppCompatImageView).setImageDrawable(context?.getDrawable(R.drawable.content_like))
                Utils.tintDrawable(R.drawable.content_like, context)
            }
            // A positive count is shown with an accessibility description. Zero hides the label
            // and clears its description, so an unliked item with no likes shows no number.
            if (likeCount > 0) {
                (findViewByIdCached(R.id.likeCount) as CustomTextView_Regular).setText("" + likeCount)
                (findViewByIdCached(R.id.likeCount) as CustomTextView_Regular).setVisibility(View.VISIBLE)
                val likeText = requireContext().getString(R.string.accessibility_like_count, UiHelpers.concat("", likeCount))
                (findViewByIdCached(R.id.likeCount) as CustomTextView_Regular).setContentDescription(likeText)
            } else {
                (findViewByIdCached(R.id.likeCount) as CustomTextView_Regular).setText("" + likeCount)
                (findViewByIdCached(R.id.likeCount) as CustomTextView_Regular).setVisibility(View.GONE)
                (findViewByIdCached(R.id.likeCount) as CustomTextView_Regular).setContentDescription("")
            }
        }
    }

    /**
     * Inflates the data-bound layout without attaching it to the container, then wires the page
     * view model into the binding. Because the view model is created here, everything in
     * onViewCreated can rely on it being set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflater.d<SfFragmentPageDetailBinding>(
            "inflater", inflater, R.layout.sf_fragment_page_detail, container, false, null,
            "inflate(inflater, R.layo\u2026detail, container, false)"
        ) as SfFragmentPageDetailBinding

        // Setting the lifecycle owner lets LiveData used in layout expressions update the views.
        // Without it, bound LiveData values would not refresh.
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(viewModelStore, RepositoryViewModelFactory("pageRepository", 0)).get(PageDetailViewModel::class.java)
        // Generated binding setter for the page view model
        val bindingImpl = binding as SfFragmentPageDetailBindingImpl
        bindingImpl.mViewModel = viewModel
        // The view model is pushed into the generated binding by hand: the dirty flag is set under
        // the binding's lock, property change listeners are notified, and a rebind is requested so
        // the layout expressions pick up the new view model.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x100L
        }
        bindingImpl.notifyPropertyChanged(141)
        bindingImpl.requestRebind()
        // 0 is the value of View.VISIBLE, so the loader starts visible until the content arrives.
        viewModel.loaderVisibility.setValue(0)
        return binding.root
    }

    /**
     * Tears down in this order: bus subscriptions, the back-stack listener, the web view, and the
     * base class teardown. The view cache is cleared last, because pauseWebView still looks up the
     * web view through that cache while the view exists.
     */
    override fun onDestroyView() {
        disposables.clear()
        // The listener stored in onViewCreated is removed as the same instance, so re-creating the
        // view does not stack up listeners.
        backStackListener?.let { listener ->
            detailFragmentManager()?.removeOnBackStackChangedListener(listener)
        }
        backStackListener = null
        if (RealtimeConnection.instance == null) {
            synchronized(RealtimeConnection::class.java) {
                if (RealtimeConnection.instance == null) {
                    RealtimeConnection.instance = RealtimeConnection()
                }
            }
        }
        RealtimeConnection.instance?.let {
            if (!it.disposable.isDisposed) {
                it.disposable.dispose()
            }
        }
        pauseWebView()
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * Shows the snackbar text with a click handler while the preferences report a positive pending
     * count, and hides it otherwise. onResume calls this so the state is refreshed whenever the
     * screen comes back.
     */
    fun updateSnackbar() {
        SharedPreferencesManager.getInstance()
        if (SharedPreferencesManager.getInstance().getPendingCount() > 0) {
            Utils.makeVisible(findViewByIdCached(R.id.snackbarTextView) as CommonsCustomTextViewRegular)
            (findViewByIdCached(R.id.snackbarTextView) as CommonsCustomTextViewRegular).setOnClickListener(PageDetailClickListener(this, 0))
        } else {
            (findViewByIdCached(R.id.snackbarTextView) as CommonsCustomTextViewRegular).setVisibility(View.GONE)
        }
    }

    /**
     * Resumes the web view if it exists (the nullable cast skips it otherwise), then reapplies
     * tints to the action icons on every resume.
     */
    override fun onResume() {
        updateSnackbar()
        (findViewByIdCached(R.id.webView) as AdvancedWebView?)?.onResume()
        Utils.tintDrawable(R.drawable.content_like, context)
        Utils.tintDrawable(R.drawable.translated_by_google, context)
        Utils.tintDrawable(R.drawable.content_comment, context)
        Utils.tintDrawable(R.drawable.favourites_detail, context)
        Utils.tintDrawable(R.drawable.content_share, context)
        Utils.tintDrawableCompat(R.drawable.arrow_right, context)
        Utils.tintDrawableCompat(R.drawable.arrow_right, context)
        super.onResume()
    }

    /**
     * One-time setup for a new view: styling, the progress dialog, the web view, fetching, click
     * wiring, bus subscriptions, adapters and LiveData observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single brand-colour state list tints both the top progress bar and the dialog's
        // spinner.
        val somColors = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        (findViewByIdCached(R.id.progress_bar_top_detail) as ProgressBar).progressTintList = somColors
        (findViewByIdCached(R.id.progress_bar_top_detail) as ProgressBar).backgroundTintList = somColors
        (findViewByIdCached(R.id.progress_bar_top_detail) as ProgressBar).indeterminateTintList = somColors
        (findViewByIdCached(R.id.progress_bar_top_detail) as ProgressBar).isIndeterminate = true
        // The !! makes this throw if the fragment has no activity at this point.
        progressDialog = activity?.let { Dialog(it) }!!
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflating with a null parent means the root's layout_ parameters are not applied; the
        // dialog window sizes the view.
        val v: View = LayoutInflater.from(activity).inflate(R.layout.sf_custom_progress, null)
        val pb = v.findViewById<ProgressBar>(R.id.progressBar1)
        pb.progressTintList = somColors
        pb.backgroundTintList = somColors
        pb.indeterminateTintList = somColors
        progressDialog.setContentView(v)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setCancelable(false)
        // The error and empty views start hidden; observers show them later.
        viewModel.errorViewVisibility.setValue(View.GONE)
        viewModel.emptyViewVisibility.setValue(View.GONE)
        // Generated binding setter for the shared content detail view model
        val bindingImpl = binding as SfFragmentPageDetailBindingImpl
        // Binds the shared content detail view model the same way onCreateView binds the page view
        // model: dirty flag under lock, notify, rebind.
        bindingImpl.mContentDetailViewModel = contentDetailViewModel()
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x80L
        }
        bindingImpl.notifyPropertyChanged(17)
        bindingImpl.requestRebind()
        // A missing "contentType" argument makes this cast throw, so the argument is required for
        // this fragment.
        contentType = arguments?.get("contentType") as String
        val contentId = requireArguments().getString("contentId")
        // The shared view model gets its id and type only when a contentId argument exists.
        if (contentId != null) {
            contentDetailViewModel().contentId = contentId
            contentDetailViewModel().contentType = contentType
        }
        // This first drawable is a solid brand-colour rectangle with 4dp corners. One instance is
        // shared by the must-read and validate buttons.
        var gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.RECTANGLE
        gradientDrawable.setStroke(Utils.dpToPx(1.toFloat()), SharedPreferencesManager.getBrandColor())
        val j = Utils.dpToPx(4.toFloat())
        gradientDrawable.cornerRadius = j.toFloat()
        gradientDrawable.setShape(GradientDrawable.RECTANGLE)
        gradientDrawable.setColor(SharedPreferencesManager.getBrandColor())
        (findViewByIdCached(R.id.mustReadButton) as CustomTextView_Semibold).background = gradientDrawable
        (findViewByIdCached(R.id.validateButton) as Button).background = gradientDrawable
        // The second drawable has 5dp corners and a brand stroke, and backs the must-read user
        // strip.
        gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.RECTANGLE
        gradientDrawable.setStroke(Utils.dpToPx(1.toFloat()), SharedPreferencesManager.getBrandColor())
        val k = Utils.dpToPx(5.toFloat())
        gradientDrawable.cornerRadius = k.toFloat()
        gradientDrawable.setShape(GradientDrawable.RECTANGLE)
        // With a six-digit "#RRGGBB" brand hex, the replace produces "#10RRGGBB". Color.parseColor
        // reads that as #AARRGGBB, so the fill is the brand colour at low opacity.
        gradientDrawable.setColor(Color.parseColor(SharedPreferencesManager.getBrandColorHex().replace("#", "#10")))
        (findViewByIdCached(R.id.mustread_user_layout) as LinearLayout).background = gradientDrawable
        // The third drawable has a stroke but no fill colour, giving an outlined 4dp button. It is
        // shared by show-more, view-results and unpublish.
        gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.RECTANGLE
        gradientDrawable.setStroke(Utils.dpToPx(1.toFloat()), SharedPreferencesManager.getBrandColor())
        val l = Utils.dpToPx(4.toFloat())
        gradientDrawable.cornerRadius = l.toFloat()
        gradientDrawable.setShape(GradientDrawable.RECTANGLE)
        (findViewByIdCached(R.id.albumShowMore) as CustomTextView_Semibold).setTextColor(SharedPreferencesManager.getBrandColor())
        (findViewByIdCached(R.id.albumShowMore) as CustomTextView_Semibold).background = gradientDrawable
        (findViewByIdCached(R.id.viewResultsButton) as CommonsCustomTextViewSemibold).background = gradientDrawable
        (findViewByIdCached(R.id.unpublishContentButton) as Button).background = gradientDrawable
        Utils.tintCloseIcon(requireContext())
        (findViewByIdCached(R.id.toolbar) as Toolbar)
                .setBackgroundColor(SharedPreferencesManager.getBrandColor())
        // When offline, only the loader, shimmer and progress are shown and the content is hidden.
        // These go through postValue, so they are applied on the main thread later rather than
        // immediately.
        if (Extensions.isConnected(NetworkStatus.current())) {
            contentDetailViewModel().setOfflineMode(false)
        } else {
            contentDetailViewModel().showLoader.postValue(true)
            contentDetailViewModel().contentVisible.postValue(false)
            contentDetailViewModel().showShimmer.postValue(true)
            contentDetailViewModel().progressVisible.postValue(true)
        }
        (findViewByIdCached(R.id.webView) as AdvancedWebView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.javaScriptEnabled = true
        (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.javaScriptCanOpenWindowsAutomatically = true
        (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.domStorageEnabled = true
        (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.databaseEnabled = true
        val webSettings = (findViewByIdCached(R.id.webView) as AdvancedWebView).settings
        // forceDark only exists from API 29, so older devices keep the default rendering. In dark
        // mode, the extra darkening is enabled only where it is reported as supported. Any
        // exception here is only logged, and setup continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (SharedUi.isDarkMode) {
                    (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.forceDark = WebSettings.FORCE_DARK_ON
                    if (Extensions.isDarkeningSupported()){
                        DarkeningHelper.enable(((findViewByIdCached(R.id.webView) as AdvancedWebView).settings))
                    }
                } else {
                    (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.forceDark = WebSettings.FORCE_DARK_OFF
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (findViewByIdCached(R.id.webView) as AdvancedWebView).settings.setUserAgentString(Utils.getWebViewUserAgent(activity, findViewByIdCached(R.id.webView) as AdvancedWebView))
        // webSettings is the same settings object as above, so these lines continue that
        // configuration.
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        (findViewByIdCached(R.id.webView) as AdvancedWebView).addHttpHeader("Authorization", "Bearer " + SharedPreferencesManager.getAccessToken())
        (findViewByIdCached(R.id.webView) as AdvancedWebView).webViewClient = ContentWebViewClient(viewModel, 1)
        mWebChromeClient = ContentWebChromeClient(this, 1)
        (findViewByIdCached(R.id.webView) as AdvancedWebView).webChromeClient = mWebChromeClient
        (findViewByIdCached(R.id.webView) as AdvancedWebView).addJavascriptInterface(WebAppInterface(this, activity), "Android")
        // The scroll listener goes on the web view's tree observer and is only added when the view
        // was found.
        val webView: View? = findViewByIdCached(R.id.webView) as AdvancedWebView?
        if (webView != null) {
            val viewTreeObserver = webView.viewTreeObserver
            viewTreeObserver?.addOnScrollChangedListener(WebViewScrollListener(this, 1))
        }
        // The fetch starts here, after contentType is set and before the observers below are
        // registered. A value the view model posts in between is still delivered, because LiveData
        // hands its latest value to a new observer. Every view in the following block sends clicks
        // to onClick.
        fetchContentDetails(false)
        (findViewByIdCached(R.id.showallTextView) as CustomTextView_Regular).setOnClickListener(this)
        (findViewByIdCached(R.id.backbutton_action) as RelativeLayout).setOnClickListener(this)
        (findViewByIdCached(R.id.mustReadButton) as CustomTextView_Semibold).setOnClickListener(this)
        (findViewByIdCached(R.id.rejectButton) as Button).setOnClickListener(this)
        (findViewByIdCached(R.id.approveButton) as Button).setOnClickListener(this)
        (findViewByIdCached(R.id.linearLayoutLike) as LinearLayout).setOnClickListener(this)
        (findViewByIdCached(R.id.rlSharePost) as RelativeLayout).setOnClickListener(this)
        (findViewByIdCached(R.id.linearLayoutComment) as LinearLayout).setOnClickListener(this)
        (findViewByIdCached(R.id.lLayoutfavriouite) as RelativeLayout).setOnClickListener(this)
        (findViewByIdCached(R.id.albumShowMore) as CustomTextView_Semibold).setOnClickListener(this)
        (findViewByIdCached(R.id.userLayout) as RelativeLayout).setOnClickListener(this)
        (findViewByIdCached(R.id.imageMain) as AspectRatioImageView).setOnClickListener(this)
        (findViewByIdCached(R.id.viewResultsButton) as CommonsCustomTextViewSemibold).setOnClickListener(this)
        (findViewByIdCached(R.id.validateButton) as Button).setOnClickListener(this)
        (findViewByIdCached(R.id.unpublishContentButton) as Button).setOnClickListener(this)
        (findViewByIdCached(R.id.dismissContentValidation) as SimpplrImageView).setOnClickListener(this)
        // The sticky header's back button has its own handler, separate from onClick.
        binding.header.stickyHeader.toolbar.backButton.setOnClickListener(PageDetailClickListener(this, 3))
        val seeMoreLabel = SfApplication.instance.getResources().getString(R.string.common_see_more)
        // The see-more helper gets the localized label from the application resources.
        seeMoreTextHelper = SeeMoreTextHandler(this, 3, seeMoreLabel)
        // Each PageDetailObserver is bound to this fragment with its own number and is tied to the
        // view lifecycle owner, so it stops when the view is destroyed.
        viewModel.pageState.observe(getViewLifecycleOwner(), PageDetailObserver(this, 0))

        // Each bus subscription is added to disposables, so onDestroyView releases it. The second
        // consumer, where one is given, receives that stream's errors.
        disposables.add(
            DetailEventBus.getInstance().subject.subscribe(ConsumerAdapter(14, PageDetailAction(this, 5)), ConsumerAdapter(17, w0.J0))
        )

        disposables.add(
            ContentEventBus.getInstance().subject.subscribe(ConsumerAdapter(18, PageDetailAction(this, 6)), ConsumerAdapter(19, w0.K0))
        )

        disposables.add(
            RefreshEventBus.getInstance().subject.subscribe(ConsumerAdapter(20, PageDetailAction(this, 7)))
        )
        disposables.add(
            FeedEventBus.getInstance().subject.subscribe(ConsumerAdapter(21, PageDetailAction(this, 8)), ConsumerAdapter(22, w0.L0))
        )

        disposables.add(
            CommentEventBus.getInstance().subject.subscribe(ConsumerAdapter(23, PageDetailAction(this, 9)))
        )

        disposables.add(
            SiteEventBus.getInstance().subject.subscribe(ConsumerAdapter(24, PageDetailAction(this, 10)))
        )

        disposables.add(
            UserEventBus.getInstance().subject.subscribe(ConsumerAdapter(25, PageDetailAction(this, 3)), ConsumerAdapter(15, w0.I0))
        )

        // The event stream may not exist yet; in that case nothing is subscribed.
        EventStreams.current()?.observable?.subscribe(ConsumerAdapter(16, PageDetailAction(this, 4)))?.let {
            disposables.add(it)
        }
        viewModel.albumUpdates.observe(getViewLifecycleOwner(), PageDetailObserver(this, 4))

        // The album grid uses 4 columns on tablets and 3 on phones. Its spacing uses the dp_10 and
        // dp_7 dimensions respectively.
        val layoutManager = GridLayoutManager(activity, if (Utils.isTablet()) 4 else 3)
        // The adapter is built only when both a context and arguments exist. It receives the
        // approve/reject flag and the initial album media id from the arguments.
        albumAdapter = context?.let {
            arguments?.let { args ->
                AlbumGridAdapter(
                    args.getBoolean("toShowApproveReject"),
                    args.getString("albumMediaId"),
                    it,
                    this
                )
            }
        }
        val spaceBetweenAlbumCells = if (Utils.isTablet()) {
            resources.getDimension(R.dimen.dp_10).toInt()
        } else {
            resources.getDimension(R.dimen.dp_7).toInt()
        }
        (findViewByIdCached(R.id.gridView) as RecyclerView).addItemDecoration(
            GridSpacingItemDecoration(spaceBetweenAlbumCells)
        )
        (findViewByIdCached(R.id.gridView) as RecyclerView).layoutManager = layoutManager
        (findViewByIdCached(R.id.gridView) as RecyclerView).adapter = albumAdapter
        viewModel.albumMediaLiveData.observe(getViewLifecycleOwner(), PageDetailObserver(this, 5))
        viewModel.headerState.observe(getViewLifecycleOwner(), PageDetailObserver(this, 6))
        viewModel.commentCountLiveData.observe(getViewLifecycleOwner(), PageDetailObserver(this, 7))
        viewModel.pollState.observe(getViewLifecycleOwner(), PageDetailObserver(this, 8))
        viewModel.sentimentState.observe(getViewLifecycleOwner(), PageDetailObserver(this, 12))
        viewModel.sentimentResults.observe(getViewLifecycleOwner(), PageDetailObserver(this, 13))
        // The files adapter is tied to the web view so it can compute offsets into it. The approve
        // button text gets the warning colour here.
        context?.also { ctx ->
            val isFilesWebViewNeedsOffsetCalculation = true
            filesRecyclerViewAdapter = AttachedFilesAdapter(isFilesWebViewNeedsOffsetCalculation, findViewByIdCached(R.id.webView) as AdvancedWebView, viewModel.attachedFiles, ctx)
            (findViewByIdCached(R.id.approveButton) as Button).setTextColor(ctx.getColor(R.color.warning1))
        }
        context?.also {
            // The sentiment list shows the entries of R.array.sentiment_options. selectedPosition
            // and the view-results click index into the same array.
            sentimentOptionsListAdapter = SentimentOptionsAdapter(this, 0)
            (findViewByIdCached(R.id.optionsRecycerView) as RecyclerView).adapter = sentimentOptionsListAdapter
            (findViewByIdCached(R.id.optionsRecycerView) as RecyclerView).layoutManager =
                LinearLayoutManager(activity)
            sentimentOptionsListAdapter.setOptions(resources.getStringArray(R.array.sentiment_options))
        }
        (findViewByIdCached(R.id.filesRecyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(context)
        (findViewByIdCached(R.id.filesRecyclerView) as RecyclerView).itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        (findViewByIdCached(R.id.filesRecyclerView) as RecyclerView).adapter = filesRecyclerViewAdapter
        (findViewByIdCached(R.id.filesRecyclerView) as RecyclerView).setNestedScrollingEnabled(false)
        // Related content is shown from the view model's list and refreshed by a dedicated
        // observer that also tracks it.
        val relatedContentAdapter = RelatedContentAdapter(0, requireContext(), viewModel.relatedContentList)
        (findViewByIdCached(R.id.relatedContentRecyclerview) as RecyclerView).adapter = relatedContentAdapter
        viewModel.relatedContent.observe(getViewLifecycleOwner(), RelatedContentObserver(2, this, RelatedContentTracker(), relatedContentAdapter))
        // Album page state is observed only when contentType contains "album", ignoring case.
        if (contentType.contains("album", true)) {
            viewModel.albumPageState.observe(getViewLifecycleOwner(), PageDetailObserver(this, 9))
        }

        viewModel.authorConfig.observe(getViewLifecycleOwner(), PageDetailObserver(this, 10))
        viewModel.pageError.observe(getViewLifecycleOwner(), PageDetailObserver(this, 11))
        // Three coroutine collectors are started on the fragment's lifecycle scope.
        LifecycleScopes.of(this).a(PageStateCollector(this, null))
        LifecycleScopes.of(this).a(PageEventCollector(this, null))
        LifecycleScopes.of(this).a(PageUiCollector(this, null))
        viewModel.contentDetail.observe(getViewLifecycleOwner(), PageDetailObserver(this, 1))
        viewModel.topics.observe(getViewLifecycleOwner(), ObserverAdapter(17, PageDetailAction(this, 2)))
        (findViewByIdCached(R.id.siteName) as CustomTextView_Regular).movementMethod = LinkMovementMethod.getInstance()
        (findViewByIdCached(R.id.topicsTextView) as CommonsCustomTextViewRegular).movementMethod = LinkMovementMethod.getInstance()
        viewModel.contentAuthorityMessage
                .observe(getViewLifecycleOwner(), PageDetailObserver(this, 2))
        viewModel.settingMenuState.observe(getViewLifecycleOwner(), PageDetailObserver(this, 3))
        (findViewByIdCached(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setOnRefreshListener(RefreshListener(this, 4))
        (findViewByIdCached(R.id.nestedScrollView) as CustomNestedScrollView).setOnScrollChangeListener(PageDetailListener(this))
        // Content opened for review shows both the validation banner and its actions straight
        // away.
        if (arguments != null && arguments?.getBoolean("Content_For_Review", false)!!) {
            viewModel.validationBannerVisibility.setValue(View.VISIBLE)
            viewModel.validationActionsVisibility.setValue(View.VISIBLE)
        }
        viewModel.networkErrorState.observe(getViewLifecycleOwner(), ObserverAdapter(18, PageDetailAction(this, 0)))
        // The listener is kept in a field so onDestroyView can remove this exact instance.
        detailFragmentManager()?.let {
            val listener = BackStackListener(this, 1)
            backStackListener = listener
            it.addOnBackStackChangedListener(listener)
        }
        // The base class's views are assigned first, and then initBaseViews is called.
        recyclerView = binding.recyclerView
        segmentRecyclerView = binding.segmentRecyclerView
        val scrollView = binding.nestedScrollView
        likeCountTextView = binding.header.toolbar.backButton
        initBaseViews()
        binding.header.toolbar.backButton.setOnClickListener(PageDetailClickListener(this, 2))
        // The back-press callback is scoped to the view lifecycle, so it is removed automatically
        // when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, androidx.fragment.app.ContentDetailBackCallback(this, 3))
        // Observers already registered for the current view lifecycle owner are removed first, so
        // only this one is active for that owner. The same is done for showLoader below.
        if (viewModel.contentEditedByOtherUser.hasObservers()) {
            viewModel.contentEditedByOtherUser.removeObservers(getViewLifecycleOwner())
        }
        viewModel.contentEditedByOtherUser.observe(getViewLifecycleOwner(), ObserverAdapter(19, PageDetailAction(this, 11)))
        contentDetailViewModel().errorState.observe(getViewLifecycleOwner(), ObserverAdapter(20, PageDetailAction(this, 12)))
        if (contentDetailViewModel().showLoader.hasObservers()) {
            contentDetailViewModel().showLoader.removeObservers(getViewLifecycleOwner())
        }
        contentDetailViewModel().showLoader.observe(getViewLifecycleOwner(), ObserverAdapter(21, PageDetailAction(this, 13)))

        // Sets up the stall/survey buttons in the bottom bar.
        StallButtonsHelper(binding.viewBottomBar.surveyAlertInDetails, this).setup()
    }

    /**
     * Link taps from the expandable text are handed to the view model with the current context;
     * the hashtag position is not used.
     */
    override fun clickedLink(link: String, hashTagPosition: Int) {
        viewModel.handleLinkClick(context, link)
    }

    /**
     * Parses the label's trimmed text and returns the adjusted count. "7" gives 8 on a like and 6
     * on an unlike, while "0" stays 0 on an unlike. An empty or null label returns 0 for either
     * action. Unparsable text is logged and also returns 0.
     */
    fun adjustLikeCount(textView: TextView?, isLike: Boolean): Int {
        var count = 0
        if (textView != null && textView.text.isNotEmpty()) {
            try {
                val parsedCount = textView.text.toString().trim { it <= ' ' }.toInt()
                if (isLike) {
                    return parsedCount + 1
                }
                if (!isLike && parsedCount > 0) {
                    count = parsedCount - 1
                }
                return count
            } catch (e: Exception) {
                v.G(e)
            }
        }
        return count
    }

    /**
     * The comments row is made visible whatever the count. A positive count is shown capped at
     * 999, so 1500 displays "999". Zero or a negative count hides only the number.
     */
    fun updateCommentCount(count: Int) {
        (findViewByIdCached(R.id.commentsLayout) as RelativeLayout).setVisibility(View.VISIBLE)
        if (count > 0) {
            var count2 = count
            if (count2 >= 999) {
                count2 = 999
            }
            (findViewByIdCached(R.id.commentCount) as CustomTextView_Regular).setText("" + count2)
            (findViewByIdCached(R.id.commentCount) as CustomTextView_Regular).setVisibility(View.VISIBLE)
        } else {
            (findViewByIdCached(R.id.commentCount) as CustomTextView_Regular).text = "" + count
            (findViewByIdCached(R.id.commentCount) as CustomTextView_Regular).setVisibility(View.GONE)
        }
    }

    /** The answer last chosen in the sentiment list (an index into R.array.sentiment_options). */
    var selectedPosition = 0

    /**
     * Remembers the chosen row and sends a rating counted down from 5. Position 0 sends 5, and
     * position 4 sends 1.
     */
    fun onSentimentOptionSelected(option: SentimentOptions) {
        selectedPosition = option.position
        viewModel.checkSentiment(viewModel.contentId, sentiment.RatingResponse().apply { rating = 5 - option.position })
    }

    /**
     * Only sentiment rows are expected here: any other item, or null, makes the cast throw.
     */
    override fun onItemClick(item: ISearchBaseModel?) {
        onSentimentOptionSelected(item as SentimentOptions)
    }

    // Looks up a view in the fragment's root view and caches it by id
    fun findViewByIdCached(id: Int): View? {
        // A cached view is returned directly. On a miss, the root view is searched, and only found
        // views are cached, so an id missing from the layout is searched again on every call.
        var view = findViewCache[id]
        if (view == null) {
            // Before onCreateView or after the view is destroyed there is no root, so this returns
            // null without caching. Callers that cast to a non-null type then throw.
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            if (view != null) {
                findViewCache[id] = view
            }
        }
        return view
    }

    /**
     * Called at the end of onDestroyView so the next view starts with an empty cache.
     */
    override fun clearFindViewByIdCache() {
        findViewCache.clear()
    }

    /**
     * Pauses and then stops the web view. The nullable casts turn both calls into no-ops when the
     * view is gone.
     */
    fun pauseWebView() {
        if (!webViewPaused) {
            (findViewByIdCached(R.id.webView) as AdvancedWebView?)?.onPause()
            Utils.stopWebView(findViewByIdCached(R.id.webView) as AdvancedWebView?)
        }
    }

    override fun setPullToRefresh(value: Boolean) {
        viewModel
    }

    /**
     * Opens the album viewer at the tapped position. The whole media list is passed as Gson JSON,
     * along with the approve/reject flag, the approval state and the author id. Any result comes
     * back through albumResultLauncher.
     */
    override fun handleCallbackForAlbumItemClicked(position: Int, isNeedToShowApproveReject: Boolean, albumMediaList: ArrayList<*>, authorPeopleId: String, isContentApproved: Boolean, mediaId: String?) {
        val intent = Intent(activity, AlbumViewerActivity::class.java)
        val jsonData = Gson().toJson(albumMediaList)
        intent.putExtra("contentId", "")
        intent.putExtra("mediaid", mediaId)
        intent.putExtra("comingfrom", "album")
        intent.putExtra("myjsons", jsonData)
        intent.putExtra("toShowApproveReject", isNeedToShowApproveReject)
        intent.putExtra("isApproved", isContentApproved)
        intent.putExtra("position", position)
        intent.putExtra("author_people_id", authorPeopleId)
        albumResultLauncher.launch(intent)
    }

    /**
     * Scrolls the outer scroll view to a point inside the web view. The offset is relative to the
     * web view, so the web view's top is added. For example, offset 120 with the web view at top
     * 800 scrolls to y 920.
     */
    override fun offsetValue(offset: Int) {
        val scrollX = (offset.toFloat()) + (findViewByIdCached(R.id.webView) as AdvancedWebView).top
        (findViewByIdCached(R.id.nestedScrollView) as CustomNestedScrollView).scrollTo(0, Utils.roundToInt(scrollX))
    }

    /**
     * Dispatches by view id; clicks with a null view or an unhandled id do nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.backbutton_action -> {
                    // The web view is paused before leaving so it stops its work.
                    pauseWebView()
                    requireActivity().onBackPressed()
                }
                R.id.sendFeedbackButton -> {
                    pauseWebView()
                    requireActivity().onBackPressed()
                }
                R.id.showallTextView -> {
                    pauseWebView()
                    // Opens the attached-files list as a fragment added over container_layout. The
                    // file list is passed as JSON, and the fragment goes on the back stack so Back
                    // returns here.
                    val json = Gson().toJson(result.getListOfFiles())
                    val attachedFilesFragment: Fragment = AttachedFilesFragment()
                    val b = Bundle()
                    b.putString("fileslist", json)
                    attachedFilesFragment.arguments = b
                    val atachfiles = requireActivity().supportFragmentManager
                    val ft_atachfiles = atachfiles.beginTransaction()
                    ft_atachfiles.add(R.id.container_layout, attachedFilesFragment)
                    ft_atachfiles.addToBackStack("selfProfile")
                    ft_atachfiles.commit()
                }
                R.id.mustReadButton -> {
                    context?.let{
                        // Must-read, reject and approve are handled by the view model and run only
                        // while a context exists.
                        viewModel.markAsRead(it)
                    }

                }
                R.id.rejectButton -> {
                    context?.let {
                        viewModel.rejectContent(it, result.getTitle())
                    }

                }
                R.id.approveButton -> {
                    if(Utils.isNetworkAvailable()){
                        // Clearing this argument means any later fetchContentDetails sends
                        // isForContentApproval as false. The toast appears at once and does not
                        // wait for the approval request to finish.
                        requireArguments().putBoolean("toShowApproveReject", false)
                        context?.let {
                            viewModel.approveContent(it, result.getTitle())
                        }
                        ToastHelper().showToast(R.string.content_status_approved, context, false)
                    } else if (activity is NetworkActivity) {
                        UiHelpers.showNetworkMessage("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }

                }
                R.id.unpublishContentButton -> {
                    // Unpublishing needs both a context and the site id and otherwise returns
                    // silently. It shows progress, swaps the validation actions for the banner,
                    // and runs the listing flow on the IO dispatcher in the view model's scope.
                    if(Utils.isNetworkAvailable()) {
                        val ctx = context
                        val siteId = result.getSite()?.getSiteId()
                        if (ctx == null || siteId == null) {
                            return
                        }
                        viewModel.showProgress(ctx)
                        viewModel.validationActionsVisibility.setValue(View.GONE)
                        viewModel.validationBannerVisibility.setValue(View.VISIBLE)
                        viewModel.viewModelScope.launch(Dispatchers.IO) { ContentListingFlow(viewModel, siteId)(this) }
                    } else {
                        UiHelpers.showNetworkMessage("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
                R.id.validateButton -> {
                    // Validating hides the banner and runs the subscriber on the IO dispatcher;
                    // dismissing below does the same with the content flow.
                    if(Utils.isNetworkAvailable()) {
                        viewModel.validationBannerVisibility.setValue(View.GONE)
                        viewModel.viewModelScope.launch(Dispatchers.IO) { ContentSubscriber(viewModel).subscribe() }
                    } else {
                        UiHelpers.showNetworkMessage("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
                R.id.dismissContentValidation -> {
                    if(Utils.isNetworkAvailable()) {
                        viewModel.validationBannerVisibility.setValue(View.GONE)
                        viewModel.viewModelScope.launch(Dispatchers.IO) { collectContentFlow(viewModel) }
                    } else {
                        UiHelpers.showNetworkMessage("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
                R.id.linearLayoutLike -> {
                    // The image tag written by updateLikeUi decides the direction: "likedempty"
                    // means not liked yet, so the click likes. The screen is updated before the
                    // request is sent. Only a like is sent to analytics, not an unlike.
                    if (Utils.isNetworkAvailable() && isContentLoaded) {
                        if ((findViewByIdCached(R.id.likeImageView) as SimpplrImageView).getTag().toString().contains("likedempty")) {
                            val likeEvent = LikeEvent()
                            likeEvent.contentId = result.getContentId()
                            likeEvent.isLiked = true
                            updateLikeUi(likeEvent)
                            ContentActionManager.getInstance().likeContent(
                                    ContentType.PAGE, result.getContentId(), true)
                            trackContentEvent(AnalyticsEvent.contentLike, false)
                        } else {
                            val likeEvent = LikeEvent()
                            likeEvent.contentId = result.getContentId()
                            likeEvent.isLiked = false
                            updateLikeUi(likeEvent)
                            ContentActionManager.getInstance().likeContent(
                                    ContentType.PAGE, result.getContentId(), false)
                        }
                    } else if (activity is NetworkActivity && isContentLoaded) {
                        UiHelpers.showNetworkMessage("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
                R.id.lLayoutfavriouite -> {
                    // The favourite image's "enabled" tag means the item is already bookmarked, so
                    // the click unbookmarks. Only bookmarking is sent to analytics.
                    if (Utils.isNetworkAvailable() && isContentLoaded) {
                        val data = WeakHashMap<String, String>()
                        data["recordId"] = result.getContentId()
                        if ((findViewByIdCached(R.id.favriouiteImage) as SimpplrImageView).getTag() == "enabled") {
                            data["action"] = "unbookmark"
                            ContentActionManager.getInstance().bookmarkContent(data, false,
                                    result.getContentId(), ContentType.PAGE)
                        } else {
                            data["action"] = "bookmark"
                            ContentActionManager.getInstance().bookmarkContent(data, true,
                                    result.getContentId(), ContentType.PAGE)
                            trackContentEvent(AnalyticsEvent.contentFavorite, false)
                        }
                    } else if (activity is NetworkActivity && isContentLoaded) {
                        UiHelpers.showNetworkMessage("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
                    }
                }
                R.id.linearLayoutComment -> {
                    pauseWebView()
                    // The content-tab screen with questions opens only when all of these hold:
                    // appType is 1, Q&A is on for the employee, the stored content flag is on, the
                    // fetched content allows Q&A, and the type is neither "blogpost" nor
                    // "blog_post".
                    val isItEnableQuestionForContent = SfApplication.instance.getSharedPreferences("NextPageTokenPopular",
                            Context.MODE_PRIVATE).getBoolean("is_qa_enabled_for_content", false)
                    val isItEnableQuestionForContentLastFetched = result.isQuestionAnswerEnabled()
                    val isQAEnabledForEmp= SharedPreferencesManager.isQnaEnabled()
                    val isBlogPost = result.getType() == "blogpost" || result.getType() == "blog_post"
                    if (SfApplication.instance.appType == 1 && isQAEnabledForEmp && isItEnableQuestionForContent && isItEnableQuestionForContentLastFetched && !isBlogPost) {
                        val intent = Intent(activity, ContentTabActivity::class.java)
                                .putExtra("siteBroadcast", isBroadcastSite)
                                .putExtra("siteobject", Gson().toJson(result.getSite()))
                                .putExtra("siteName", result.getSite().getName())
                                .putExtra("site_id", result.getSite().getChatterGroupId())
                                .putExtra("type", contentType)
                                .putExtra("lastModifiedDateTimeStamp", result.getLastModifiedDateTimeStamp())
                                .putExtra("content_id", result.getId())
                                .putExtra("originalSiteId", result.getSite().getSiteId())
                                .putExtra("title", result.getTitle())
                                .putExtra("question_count", result.getQuestionCount())
                                .putExtra("comment_count", result.getPostCount())
                                .putExtra("is_feed_enabled", result.getFeedEnabled() && SharedPreferencesManager.isFeedOn())
                        // The upload flag is copied only when the site provides it.
                        if (result.getSite().getCanUploadAllFileTypes() != null) {
                            intent.putExtra("canUploadAllFileTypes", result.getSite().getCanUploadAllFileTypes()!!)
                        }
                        startActivity(intent)
                    } else if (result.getSite()?.getAccess() != null && !result.getSite().getAccess().contains("unlisted")) {
                        val `in` = Intent(activity, FeedBaseActivity::class.java)
                                .putExtra("siteIsBroadcast", isBroadcastSite)
                                .putExtra("siteName", result.getSite().getName())
                                .putExtra("siteId", result.getSite().getChatterGroupId())
                                .putExtra("contentType", "comment")
                                .putExtra("type", contentType)
                                .putExtra("lastModifiedDateTimeStamp", result.getLastModifiedDateTimeStamp())
                                .putExtra("id", result.getId())
                                .putExtra("originalSiteId", result.getSite().getSiteId())
                        if (result.getSite().getCanUploadAllFileTypes() != null) {
                            `in`.putExtra("canUploadAllFileTypes", result.getSite().getCanUploadAllFileTypes()!!)
                        }
                        startActivity(`in`)
                    } else {
                        startActivity(Intent(activity, FeedBaseActivity::class.java)
                                .putExtra("siteIsBroadcast", isBroadcastSite)
                                .putExtra("siteName", "")
                                .putExtra("siteId", "")
                                .putExtra("contentType", "comment")
                                .putExtra("type", contentType)
                                .putExtra("lastModifiedDateTimeStamp", result.getLastModifiedDateTimeStamp())
                                .putExtra("id", result.getId()))
                    }
                }
                R.id.userLayout -> {
                    pauseWebView()
                    // The check is a substring match of the current people id within the author's
                    // id. For the current user, the profile fragment gets an empty profileId; for
                    // anyone else it gets the author's id.
                    if (result.getAuthoredBy().getPeopleId().contains(SharedPreferencesManager.getPeopleId())) {
                        val profileFragment = ProfileFragmentNew()
                        profileFragment.arguments = Bundle()
                        if (Utils.isValidString("")) {
                            profileFragment.requireArguments().putString(
                                    "profileId", "")
                        } else {
                            profileFragment.requireArguments().putString(
                                    "profileId", "")
                        }
                        val profilefr = requireActivity().supportFragmentManager
                        val ft_profile = profilefr.beginTransaction()
                        ft_profile.add(R.id.container_layout, profileFragment)
                        ft_profile.addToBackStack("selfProfile")
                        ft_profile.commit()
                    } else {
                        // An author id that Utils.isValidString rejects is replaced with an empty
                        // profileId. The profile fragment is added over container_layout on the
                        // back stack.
                        val profilePeopleId = result.getAuthoredBy().getPeopleId()
                        val profileFragment = ProfileFragmentNew()
                        profileFragment.arguments = Bundle()
                        if (Utils.isValidString(profilePeopleId)) {
                            profileFragment.requireArguments().putString(
                                    "profileId", profilePeopleId)
                        } else {
                            profileFragment.requireArguments().putString(
                                    "profileId", "")
                        }
                        val profilefrviewOther = requireActivity().supportFragmentManager
                        val ft_profile = profilefrviewOther.beginTransaction()
                        ft_profile.add(R.id.container_layout, profileFragment)
                        ft_profile.addToBackStack("selfProfile")
                        ft_profile.commit()
                    }
                }
                R.id.mustread_user_layout -> {
                    pauseWebView()
                    // Same profile routing as the author row, but using the must-read creator's
                    // people id.
                    if (result.getMustReadDetails().getCreatedBy().getPeopleId().contains(SharedPreferencesManager.getPeopleId())) {
                        val profileFragment = ProfileFragmentNew()
                        profileFragment.arguments = Bundle()
                        if (Utils.isValidString("")) {
                            profileFragment.requireArguments().putString(
                                    "profileId", "")
                        } else {
                            profileFragment.requireArguments().putString(
                                    "profileId", "")
                        }
                        val profilefr = requireActivity().supportFragmentManager
                        val ft_profile = profilefr.beginTransaction()
                        ft_profile.add(R.id.container_layout, profileFragment)
                        ft_profile.addToBackStack("selfProfile")
                        ft_profile.commit()
                    } else {
                        val profilePeopleId = result.getMustReadDetails().getCreatedBy().getPeopleId()
                        val profileFragment = ProfileFragmentNew()
                        profileFragment.arguments = Bundle()
                        if (Utils.isValidString(profilePeopleId)) {
                            profileFragment.requireArguments().putString(
                                    "profileId", profilePeopleId)
                        } else {
                            profileFragment.requireArguments().putString(
                                    "profileId", "")
                        }
                        val profilefrviewOther = requireActivity().supportFragmentManager
                        val ft_profile = profilefrviewOther.beginTransaction()
                        ft_profile.add(R.id.container_layout, profileFragment)
                        ft_profile.addToBackStack("selfProfile")
                        ft_profile.commit()
                    }
                }
                R.id.rlSharePost -> {
                    // Sharing works only once content is loaded. The type is matched by
                    // case-insensitive substring in the order blog, page, album, event, so
                    // "blog_post" shares as BLOG. A type matching none of these starts nothing.
                    if (isContentLoaded) {
                        pauseWebView()
                        val `in` = Intent(activity, WritePostActivity::class.java)
                        if (contentType.contains("blog", true)) {
                            WritePostActivity.setupShareIntent(result, `in`, result.getContentId(), ContentType.BLOG)
                            startActivity(`in`)
                        } else if (contentType.contains("page", true)) {
                            WritePostActivity.setupShareIntent(result, `in`, result.getContentId(), ContentType.PAGE)
                            startActivity(`in`)
                        } else if (contentType.contains("album", true)) {
                            WritePostActivity.setupShareIntent(result, `in`, result.getContentId(), ContentType.ALBUM)
                            startActivity(`in`)
                        } else if (contentType.contains("event", true)) {
                            WritePostActivity.setupShareIntent(result, `in`, result.getContentId(), ContentType.EVENT)
                            startActivity(`in`)
                        }
                    }
                }
                R.id.albumShowMore -> {
                    val adapter = albumAdapter
                    if (adapter != null) {
                        // The adapter's item count is the start index, so it must equal the number
                        // of items already in displayedAlbumMedia. subList throws if that start is
                        // past the new display count.
                        val currentPagePos = adapter.itemCount
                        val totalAlbums = result.getListOfMedia()
                        // Albums grow by 32 on tablets and 24 on phones. For example, a phone with
                        // 60 items and 24 shown moves to 48; the next tap finds 60 not above 72,
                        // so it shows all 60 and hides the button.
                        if (Utils.isTablet() && totalAlbums.size > viewModel.albumDisplayCount + 32) {
                            viewModel.albumDisplayCount += 32
                        } else if (!Utils.isTablet() && totalAlbums.size > viewModel.albumDisplayCount + 24) {
                            viewModel.albumDisplayCount += 24
                        } else {
                            viewModel.albumDisplayCount = totalAlbums.size
                            viewModel.albumShowMoreVisibility.setValue(View.GONE)
                        }
                        val currentAlbumsWithMoreItems = viewModel.displayedAlbumMedia
                        currentAlbumsWithMoreItems.addAll(totalAlbums.subList(currentPagePos, viewModel.albumDisplayCount))
                        // The grown list is posted back through the same LiveData that the grid
                        // observer watches.
                        viewModel.albumMediaLiveData.setValue(currentAlbumsWithMoreItems)
                    }
                }
                R.id.imageMain -> {
                    pauseWebView()
                    val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                    // Opens the cover image full screen, using the view model's current cover URL,
                    // which may be null.
                    intent.putExtra("imageUrl", viewModel.coverImageUrl.value as String?)
                    intent.putExtra("type", "cover")
                    startActivity(intent)
                }
                R.id.viewResultsButton -> {
                    // Nothing happens until sentiment data exists. The results are shown for the
                    // option name at selectedPosition in R.array.sentiment_options.
                    val sentimentVM = viewModel.sentimentState.value as SentimentData?
                    if (sentimentVM != null) {
                        sentimentVM.setShowFinalResults(false)
                        val option = resources.getStringArray(R.array.sentiment_options)[selectedPosition]
                        showSentimentResults(option, sentimentVM)
                    }
                }
            }
        }
    }

    /**
     * On tablets showing an album, the adapter is handed the displayed media again after a
     * configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Utils.isTablet() && contentType.contains("album", true)) {
            albumAdapter?.updateItems(viewModel.displayedAlbumMedia)
        }
    }

    /**
     * The web view is paused before the base class pauses.
     */
    override fun onPause() {
        pauseWebView()
        super.onPause()
    }

}
