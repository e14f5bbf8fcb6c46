/*
 * Shows a paged list of social campaigns in a recycler view with pull-to-refresh and a scroll
 * listener. loadCampaigns turns nextPageToken and pageSize into a JSON body and posts the request
 * to the view model's loadListInput. A switchMap over that input feeds campaignObserver. A shimmer
 * skeleton is shown until hideSkeleton is called. Two event-bus subscriptions live with the view,
 * and onActivityResult marks networks as shared when the share screen reports success.
 * onDestroyView releases views and listeners, and onCreateView builds them again.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c1_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsManager2
import app.application.BaseApplication
import campaign.CampaignAdapter
import campaign.RefreshListener
import campaign.SubscriptionConsumer
import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import app.dispatch.DispatchingCallback
import app.feed.FeedDialogs
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.WeakHashMap
import scroll.NominationsScrollListener
import transforms.LiveDataTransformations
import app.campaign.SocialCampaign as CampaignItem
import session.SessionManager
import app.settings.SettingsStore
import ip.CampaignEventBus
import app.status.bus.EventBusProvider
import socialviewmodel.SocialCampaignViewModel as MentionRepository
import app.viewmodel.RepositoryViewModelFactory

class SocialCampaignFragment : BaseFragment() {

    /**
     * Starts at 0 for the first page and is sent as a quoted string in the request body.
     */
    var nextPageToken: Int = 0
    var isFirstLoad: Boolean = true
    var isRefreshing = false
    var noResultsText: TextView? = null
    var noResultsTextView: TextView? = null
    var refreshImage: ImageView? = null
    var rootViewRef: WeakReference<View>? = null
    var layoutManager: LinearLayoutManager? = null
    var swipeRefreshLayout: PullRefreshLayout? = null
    var noDataLayout: RelativeLayout? = null
    var campaigns: ArrayList<CampaignItem>? = null
    var recyclerView: CustomRecyclerView? = null
    var campaignAdapter: CampaignAdapter? = null
    var transparentView: View? = null
    var scrollListener: NominationsScrollListener? = null
    var skeletonLayout: ShimmerFrameLayout? = null
    var progressBar: ProgressBar? = null
    var messageHelper: FeedDialogs? = null
    var campaignUpdateSubscription: Disposable? = null
    var shareStatusSubscription: Disposable? = null


    var campaignObserver: c1_2? = null
    var campaignViewModel: MentionRepository? = null
    val pageSize = 12
    var canLoadMore: Boolean = true
    /**
     * Only results carrying this request code are handled in onActivityResult; any others go to
     * super alone.
     */
    val SHARE_REQUEST_CODE = 331

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Marks the campaign's networks as shared after a successful share
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // data and campaigns are force-unwrapped inside the try. A null intent, or a
                // result arriving after onDestroyView has nulled campaigns, throws and is only
                // printed.
                val key = data!!.getStringExtra("key")
                // Returns -1 when the key is absent or the list is empty, which skips the update.
                val position = findCampaignIndex(key)
                if (position != -1 && campaigns!!.get(position) != null && campaigns!!.get(position).campaignId!!.equals(key, ignoreCase = true)) {
                    val isSharedSuccessful = data.getIntExtra("isSharedSuccessful", 0)
                    // Only the value 200 counts as success; with the default 0 or any other value,
                    // nothing changes and no message is shown.
                    if (isSharedSuccessful == 200) {
                        if (data.getBooleanExtra("shared_to_facebook", false)
                                || data.getBooleanExtra("shared_to_twitter", false)
                                || data.getBooleanExtra("shared_to_linkedin", false)) {
                            // Each network flag is handled on its own. For example, Facebook and
                            // LinkedIn both true set two hasShared fields and notify the same row
                            // twice, then show one success message.
                            if (data.getBooleanExtra("shared_to_facebook", false)) {
                                campaigns!!.get(position)!!.networks.facebook.hasShared = true
                                campaignAdapter!!.notifyItemChanged(position)
                            }
                            if (data.getBooleanExtra("shared_to_twitter", false)) {
                                campaigns!!.get(position)!!.networks.twitter.hasShared = true
                                campaignAdapter!!.notifyItemChanged(position)
                            }
                            if (data.getBooleanExtra("shared_to_linkedin", false)) {
                                campaigns!!.get(position)!!.networks.linkedin.hasShared = true
                                campaignAdapter!!.notifyItemChanged(position)
                            }
                            messageHelper!!.showResourceMessage(R.string.social_camapign_shared_message, activity, false)
                        } else {
                            //no shared networks
                            messageHelper!!.showMessage(activity, resources.getString(R.string.social_camapign_already_shared))
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        SettingsStore.isActive = false
        campaigns = ArrayList()
        messageHelper = FeedDialogs()
        // The view is inflated without a parent, and only a weak reference is kept; every later
        // lookup goes through rootViewRef.get().
        rootViewRef = WeakReference(inflater.inflate(R.layout.sf_fragment_common_listing_socialcampaign, null))
        skeletonLayout = rootViewRef!!.get()!!.findViewById(R.id.skeletonLayout)
        recyclerView = rootViewRef!!.get()!!.findViewById<CustomRecyclerView>(R.id.recycler_view)
        recyclerView!!.setHasFixedSize(true)
        val analyticsEnabled = BaseApplication.analyticsEnabled

        layoutManager = LinearLayoutManager(activity)
        recyclerView!!.setLayoutManager(layoutManager)
        noResultsText = rootViewRef!!.get()!!.findViewById(R.id.noresultstextviewText)
        noResultsTextView = rootViewRef!!.get()!!.findViewById(R.id.noresultstextview)
        transparentView = rootViewRef!!.get()!!.findViewById(R.id.transparent_view)
        noDataLayout = rootViewRef!!.get()!!.findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable)
        refreshImage = rootViewRef!!.get()!!.findViewById<ImageView>(R.id.imageViewRefresh)
        noDataLayout!!.visibility = View.GONE
        // The adapter is given the campaigns list, the layout manager and the transparent overlay
        // view, so it must be built after these are assigned.
        campaignAdapter = CampaignAdapter(this, campaigns, activity, viewLifecycleOwner, layoutManager, transparentView)
        recyclerView!!.adapter = campaignAdapter
        swipeRefreshLayout = rootViewRef!!.get()!!.findViewById(R.id.activity_main_swipe_refresh_layout)

        swipeRefreshLayout!!.setOnRefreshListener(RefreshListener(this))
        scrollListener = NominationsScrollListener(this, layoutManager!!, 6)
        recyclerView!!.addOnScrollListener(scrollListener!!)

        val factory = RepositoryViewModelFactory("socialCampaignRepository", 0)
        // The view model lives in the fragment's viewModelStore, so it outlives a destroyed view,
        // while the observer below uses viewLifecycleOwner and stops with the view.
        val viewModel = ViewModelProvider(viewModelStore, factory).get(MentionRepository::class.java) as MentionRepository
        campaignViewModel = viewModel
        campaignObserver = c1_2(this, 4)
        val liveData = LiveDataTransformations.switchMap(viewModel.loadListInput, DispatchingCallback(viewModel, 26))
        // This wiring must come before loadCampaigns, which force-unwraps campaignViewModel and
        // posts to loadListInput.
        liveData.observe(viewLifecycleOwner, campaignObserver!!)

        // The skeleton stays visible and shimmering until hideSkeleton stops it.
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.startShimmer()
        }
        // The first request uses nextPageToken 0.
        loadCampaigns()

        noResultsTextView!!.visibility = View.GONE
        noDataLayout!!.visibility = View.GONE


        progressBar = rootViewRef!!.get()!!.findViewById(R.id.progress_bar_top_detail)
        // One brand-colour state list tints the progress, background and indeterminate parts of
        // the bar.
        val colorStateList = ColorStateList.valueOf(SessionManager.getBrandColor())
        progressBar!!.progressTintList = colorStateList
        progressBar!!.backgroundTintList = colorStateList

        progressBar!!.indeterminateTintList = colorStateList
        progressBar!!.isIndeterminate = true

        // These subscriptions are disposed in onDestroyView and in onDestroy. A recreated view
        // therefore subscribes again after the earlier pair has been disposed.
        campaignUpdateSubscription = (CampaignEventBus.getInstance().subject as PublishSubject<*>).subscribe(SubscriptionConsumer(this, 0))
        // Both bus objects are cast to PublishSubject, so a bus of another type would throw
        // ClassCastException here.
        shareStatusSubscription = (EventBusProvider.getInstance().eventBus as PublishSubject<*>).subscribe(SubscriptionConsumer(this, 1))

        AnalyticsManager2.getInstance().trackEvent(activity, "event_menu_socialcapmaign", null);
        // Navigation is refreshed only when the host is a Home_BaseActivity.
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).refreshNavigation()
        }
        return rootViewRef!!.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Disposing again after onDestroyView has no further effect on an already disposed
        // subscription.
        shareStatusSubscription?.dispose()
        campaignUpdateSubscription?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Subscriptions are disposed first, so no bus event reaches views that are being cleared
        // below.
        shareStatusSubscription?.dispose()
        campaignUpdateSubscription?.dispose()
        swipeRefreshLayout?.removeAllViews()
        // The refresh listener is cleared before the layout reference is dropped, so the layout no
        // longer references this fragment.
        swipeRefreshLayout?.refreshListener = null
        swipeRefreshLayout = null
        campaigns?.clear()
        campaigns = null
        if (recyclerView != null) {
            recyclerView!!.recycledViewPool.clear()
            recyclerView!!.setItemAnimator(null)
            recyclerView!!.setLayoutManager(null)
            recyclerView!!.removeAllViews()
            // Detaching the adapter here means the notify call on the adapter below no longer
            // updates any list on screen.
            recyclerView!!.adapter = null
            recyclerView = null
        }
        campaignAdapter?.notifyDataSetChanged()
        campaignAdapter = null
        noDataLayout?.removeAllViews()
        noDataLayout = null
        SessionManager.INSTANCE = null
        noResultsText = null
        noResultsTextView = null
        refreshImage?.clearColorFilter()
        refreshImage?.setImageDrawable(null)
        refreshImage = null
        if (rootViewRef != null) {
            rootViewRef!!.get()!!.removeCallbacks(null)
            rootViewRef = null
        }
        // super is called last, after all references to the view have been released.
        super.onDestroyView()
    }

    override fun onResume() {

        // This force-unwraps the adapter, so it relies on onCreateView having run since the last
        // onDestroyView.
        campaignAdapter!!.notifyDataSetChanged()
        updateHomeChrome(false)
        super.onResume()
    }

    /**
     * Linear scan that returns the first index whose campaignId equals key, with a case-sensitive
     * comparison. For ids ["a", "b"] and key "b" it returns 1. A null key or a null or empty list
     * gives -1.
     */
    fun findCampaignIndex(key: String?): Int {
        if (campaigns != null && campaigns!!.size > 0) {
            for (index in campaigns!!.indices) {
                if (campaigns!!.get(index)!!.campaignId != null && campaigns!!.get(index)!!.campaignId.equals(key))
                    return index
            }
        }
        return -1
    }

    /**
     * With pageSize 12 and nextPageToken 0, the body is
     * {"size":12,"nextPageToken":"0","sortBy":"latest"}. The view model's listRequest object is
     * reused, and its params are replaced by a new empty map. Setting loadListInput triggers the
     * switchMap and therefore the observer. canLoadMore is cleared first so that another page is
     * not requested while this one is pending.
     */
    fun loadCampaigns() {
        canLoadMore = false
        val viewModel = campaignViewModel!!
        val pageToken = nextPageToken
        val body = "{\"size\":" + pageSize + ",\"nextPageToken\":\"" + pageToken + "\",\"sortBy\":\"latest\"}"
        val request = viewModel.listRequest
        request.params = WeakHashMap()
        request.body = body
        viewModel.loadListInput.setValue(request)
    }

    fun hideSkeleton() {
        // The isAdded guard matches the one used when the skeleton is shown in onCreateView.
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.setVisibility(View.GONE)
            skeletonLayout!!.stopShimmer()
        }
    }
}
