/*
 * Hosts one scrollable feed (home, site, content comments, favorites or search) and keeps its
 * on-screen list in step with network results and app-wide events. onCreate reads the arguments
 * first, then onCreateView builds the views and the FeedAdapter, creates the view models, wires
 * each one's trigger through switchMap to an observer, subscribes to several event buses and
 * requests the first page. The mutable feedItems list is shared by reference with the adapter, so
 * every insert or removal here is followed by the matching notify call. Two kinds of synthetic
 * rows live in that list, a "writepost" row at the head and a "loadmore" row at the tail, and most
 * list code has to step around them. The isLoading flag and pageToken work together so that only
 * one page request runs at a time and paging stops once there is no token.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.application.BaseApplication
import app.callbacks.JsResultCallback
import app.campaign.SocialCampaign
import app.click.DispatchClickListener
import app.comments.CommentViewModel
import compose.ComposeViewModel
import app.consumers.ViewModelConsumer
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.counts.CountViewModel
import app.errors.ErrorConsumer
import app.eventmodels.FavoriteEvent
import app.bus.ContentEventBus as ContentUpdateBus
import app.events.FavoriteEventBus
import app.events.FeedEditBus
import app.bus.FeedEventBus as FeedRefreshBus
import app.events.LinkRetryBus
import app.events.QuestionEventBus
import app.feed.AppUtils
import app.feed.FeedConstants
import app.feed.FeedDialogs
import app.feed.Section
import app.feedviewmodel.FeedViewModel
import app.feedviewmodel.LikeFavoriteViewModel
import app.feedviewmodel.LinkViewViewModel
import app.feedviewmodel.PollVoteViewModel
import app.helpers.FeedHelper
import app.jobs.FavoriteFeedTask
import app.likefavorite.LikeFavoriteFunction
import app.helpers.AppUtils as LocaleHelper
import app.maps.MapUtils
import app.permissions.PostPermissionBus
import app.pollvote.PollVoteFunction
import app.questions.QuestionViewModel
import app.quotes.QuoteHelper
import app.recognition.RecognitionViewModel
import data.loaders.FeedLoader as FeedRepository
import app.remote.BaseRestRepository as BaseRepository
import request.RequestPair as FeedRequest
import androidx.lifecycle.switchMap
import app.analytics.AnalyticsManager2
import app.screens.ReplyEvent
import app.screens.ScreenEvent
import scroll.NominationsScrollListener
import session.SessionManager
import app.listing.ContentListingResponse
import strings.StringUtils
import app.switchmaps.FeedFunction
import app.switchmaps.LinkViewFunction
import app.switchmaps.WritePostFunction
import app.tasks.DeleteFeedTask
import app.helpers.AppUtils as Validation
import androidx.lifecycle.j
import androidx.lifecycle.z
import app.viewmodel.RepositoryViewModelFactory
import app.viewmodel.WritePostViewModel
import app.web.FeedWebViewClient

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.model.feed.Mention
import com.oblalin.aurora.sfcore.model.feed.Topic
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.IndexedObserver
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.WindowFocusListener
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SiteDashboardBaseFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.DialogUtil.QuestionSuccessCallback
import com.oblalin.aurora.zeus.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import android.net.Uri
import java.util.WeakHashMap

import org.json.JSONObject

/**
 * Implements the adapter's row callbacks (likes, favorites, deletes, links, replies, poll votes)
 * and the question callbacks, so the adapter and the question dialogs call straight back into this
 * fragment.
 */
class FeedFragment : BaseFragment(), FeedAdapter.FeedListener, FeedAdapter.FeedPollVote, QuestionSuccessCallback,
    IQuestionListCallback {
    var commentViewModel: CommentViewModel? = null
    var helper: FeedHelper? = null
    var selectedFeedItem: FeedItem? = null
    var hasPendingUpdate: Boolean = false
    var composeViewModel: ComposeViewModel? = null
    var recognitionViewModel: RecognitionViewModel? = null
    var questionViewModel: QuestionViewModel? = null
    var recyclerView: CustomRecyclerView? = null
    var feedAdapter: FeedAdapter? = null
    /**
     * The same list instance is handed to FeedAdapter in onCreateView, so changing it without a
     * notify call leaves the adapter showing stale rows.
     */
    var feedItems: ArrayList<FeedItem>? = null
    /**
     * Held weakly and dereferenced with !! throughout, so these uses are only valid between
     * onCreateView and onDestroyView.
     */
    var rootViewRef: WeakReference<View>? = null
    var noDataLayout: RelativeLayout? = null
    var countViewModel: CountViewModel? = null
    var noDataTitleView: TextView? = null
    var noDataMessageView: TextView? = null
    var headerTextView: TextView? = null
    var layoutManager: LinearLayoutManager? = null
    var feedSource: Section? = null
    var feedObserver: PageRepository? = null
    var likeFavoriteObserver: PageRepository? = null
    var linkViewObserver: PageRepository? = null
    var toolbar: Toolbar? = null
    /**
     * Created in onCreateView. Pagination stops when canLoadMore is set to false, which happens
     * when offline or when a later page comes back null; refreshFeed turns it back on through
     * reset().
     */
    var paginationListener: NominationsScrollListener? = null
    var writePostObserver: IndexedObserver? = null
    var feedViewModel: FeedViewModel? = null
    var webView: ObservableWebView? = null
    var replyCallbacks: CallBacksForReply? = null
    var pollVoteObserver: IndexedObserver? = null
    var likeFavoriteViewModel: LikeFavoriteViewModel? = null
    var linkViewModel: LinkViewViewModel? = null
    var swipeRefreshLayout: PullRefreshLayout? = null
    var writePostViewModel: WritePostViewModel? = null
    var pollViewModel: PollVoteViewModel? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var windowFocusListener: WindowFocusListener? = null
    /**
     * Set by a favorite click and consumed by setMenuVisibility, which reloads the feed once this
     * page becomes menu-visible again. refreshFeed clears it only when a request actually starts.
     */
    var pendingRefresh: Boolean = false
    var isFavoriteFeed: Boolean = false
    var searchTerm: String? = ""
    var shouldLoad: Boolean = true
    val dialogHelper: FeedDialogs = FeedDialogs()
    /**
     * True while a page request is in flight. loadMore and refreshFeed both refuse to start while
     * it is set, and populateFeed clears it.
     */
    var isLoading: Boolean = false
    /**
     * True for the first-page requests from onCreateView and refreshFeed, and false once loadMore
     * has asked for a later page.
     */
    var isInitialLoad: Boolean = true
    val disposables = CompositeDisposable()
    /**
     * Decides whether the write-post row is added. onCreateView recomputes it from the site detail
     * or from the content broadcast flag.
     */
    var canPost: Boolean = true
    /**
     * Cursor sent with each page request. loadMore does nothing while it is null, first-page
     * requests send it as "", and populateFeed resets it to "" when a later page comes back empty.
     */
    var pageToken: String? = ""
    var feedFilter: String = ""
    var feedSortOrder: String = ""
    /**
     * Matched in onActivityResult against the result of the share-campaign screen started in
     * shareCampaignClicked.
     */
    val shareCampaignRequestCode = 332
    /**
     * Copied in onCreate from the parent site dashboard's feedFlag. It is only set when the parent
     * is that dashboard type.
     */
    var parentFlag: Boolean = false
    var contentType: String? = ""
    var isContentFlow: Boolean = false
    var isQnaEnabledForContent: Boolean = false
    /**
     * Chooses which counter setCounterValue writes and whether onCreateView observes the all-tab
     * LiveData of the shared CountViewModel.
     */
    var isAllTab: Boolean = false

    /**
     * Registered as a field because AndroidX requires registerForActivityResult to run before the
     * fragment is created. openAnotherQuestion launches through it, and its own ResultCallback
     * instance receives the result.
     */
    val questionDetailLauncher = registerForActivityResult(StartForResultContract(), ResultCallback(this, 0))

    /**
     * A second launcher registered the same way, with a separate ResultCallback instance.
     */
    val activityResultLauncher = registerForActivityResult(StartForResultContract(), ResultCallback(this, 1))

    companion object {
        const val initialPageIndex = 0

        // Turns each "@name" or "#name" of a mentioned author into an anchor whose href is the
        // fixed placeholder that handleLinkClick ignores. The search pattern for each author comes
        // from that author's j method, called with a builder seeded with the prefix. For an author
        // named Ana, a match becomes <a href=dummyUrl>@Ana</a>.
        @JvmStatic
        fun linkifyMentions(textToLinkify: String, mentionedlist: List<AuthoredBy>): String {
            var linkifyText = textToLinkify
            // Text is returned unchanged when there are no authors or when it contains neither "@"
            // nor "#".
            if (mentionedlist.size > 0 && (linkifyText.contains("@") || linkifyText.contains("#"))) {
                var replacedText = linkifyText
                for (i in mentionedlist.indices) {
                    // The "@" test looks at the original text but the "#" test looks at the text
                    // already rewritten, and each author gets at most one kind of link, with "@"
                    // taking precedence.
                    if (linkifyText.contains("@" + mentionedlist[i].name)) {
                        val builder = StringBuilder("@")
                        replacedText = replacedText.replace(
                            Regex(mentionedlist[i].j(builder)),
                            "<a href=dummyUrl>@" + mentionedlist[i].name + "</a>"
                        )
                    } else if (replacedText.contains("#" + mentionedlist[i].name)) {
                        val builder = StringBuilder("#")
                        replacedText = replacedText.replace(
                            Regex(mentionedlist[i].j(builder)),
                            "<a href=dummyUrl>#" + mentionedlist[i].name + "</a>"
                        )
                    }
                }
                linkifyText = replacedText
            }
            return linkifyText
        }

        // Packs the arguments that onCreate and onCreateView read back. siteobject is stored only
        // for SITE, while siteBroadcast and fromNotification are always false, so canPost for
        // CONTENT starts out true. accessType is stored under the key "originalSiteId".
        @JvmStatic
        fun newInstance(
            siteId: String?,
            contentItem: String?,
            feedSection: Section,
            siteObject: String?,
            searchTerm: String?,
            accessType: String?
        ): FeedFragment {
            val feedFragment = FeedFragment()
            val bundle = Bundle()
            bundle.putSerializable("feedComingfrom", feedSection)
            bundle.putString("contentId", contentItem)
            if (feedSection == Section.SITE) {
                bundle.putString("siteobject", siteObject)
            }
            bundle.putBoolean("siteBroadcast", false)
            bundle.putString("searchTerm", searchTerm)
            bundle.putString("siteIds", siteId)
            bundle.putString("originalSiteId", accessType)
            bundle.putString("siteNames", "")
            bundle.putBoolean("fromNotification", false)
            feedFragment.arguments = bundle
            return feedFragment
        }
    }

    /**
     * Requests the next page when no request is running and a token exists. It first appends one
     * "loadmore" placeholder row unless the last row already is one.
     */
    fun loadMore() {
        if (!isLoading && pageToken != null) {
            isLoading = true
            try {
                // On an empty list, list[size - 1] indexes -1 and throws. The catch swallows that,
                // so no placeholder is added but the request below still goes out.
                val list = feedItems!!
                if (!list[list.size - 1].postType.equals("loadmore", ignoreCase = true)) {
                    val obj = FeedItem()
                    obj.postType = "loadmore"
                    feedItems!!.add(obj)
                    feedAdapter!!.notifyItemInserted(feedItems!!.size - 1)
                }
            } catch (e: Exception) {
                okio.v.G(e)
            }
            isInitialLoad = false
            // Passes false in the fifth position, where the first-page calls in onCreateView and
            // refreshFeed pass true, and keeps the current filter and sort values.
            feedViewModel!!.loadFeed(
                feedSource,
                feedFilter,
                feedSortOrder,
                requireArguments().getBoolean("fromNotification"),
                false,
                requireArguments().getString("contentId"),
                pageToken,
                searchTerm,
                requireArguments().getBoolean("is_all_tab", false)
            )
        }
    }

    /**
     * Shows the empty-state view with a message chosen by flow. The content flow is tested before
     * feedSource, so an all-tab content screen gets the comments-or-questions text whatever its
     * section is.
     */
    fun showEmptyMessage() {
        noDataLayout!!.visibility = View.VISIBLE
        noDataMessageView!!.visibility = View.VISIBLE

        if (isContentFlow) {
            if (arguments != null && requireArguments().getBoolean("is_all_tab", false)) {
                noDataMessageView!!.setText(R.string.no_comments_or_questions_yet)
            } else {
                // The "..." in the string resource is stripped before display. The same stripping
                // is applied to the other feed messages below.
                noDataMessageView!!.text = getString(R.string.comments_empty_message).replace("...", "")
            }
        } else if (feedSource == Section.CONTENT) {
            noDataMessageView!!.text = getString(R.string.comments_empty_message).replace("...", "")
        } else if (feedSource == Section.SEARCH || feedSource == Section.FAVORITE) {
            noDataMessageView!!.setText(R.string.common_no_list_item)
        } else {
            noDataMessageView!!.text = getString(R.string.feed_empty_message).replace("...", "")
        }

        // The title is cleared, so only the message line is visible in the empty state.
        noDataTitleView!!.text = ""
    }

    /**
     * Fills the list from the cached items held by the AppUtils singleton when the session says
     * the feed is cached. Otherwise it shows a feed-disabled state or a dialog. It returns early
     * when detached, because getString needs an attached fragment.
     */
    fun loadInitialFeed() {
        if (!isAdded) {
            return
        }
        if (SessionManager.isFeedCached()) {
            // A cached feed with zero items changes nothing on screen.
            if (AppUtils.getInstance().items.size > 0) {
                paginationListener!!.reset()
                populateFeed(AppUtils.getInstance().items as List<FeedItem>, true)
            }
        } else if (AppUtils.loading) {
            // This branch hides the list, shows the disabled title and message, and turns off
            // pull-to-refresh so the user cannot start a reload here.
            recyclerView!!.visibility = View.GONE
            noDataLayout!!.visibility = View.VISIBLE
            noDataTitleView!!.text = getString(R.string.error_feed_disabled_title)
            val messageView = noDataMessageView
            if (messageView != null) {
                messageView.text = getString(R.string.error_feed_disabled_message)
                noDataMessageView!!.visibility = View.VISIBLE
            }
            swipeRefreshLayout!!.isEnabled = false
        } else {
            dialogHelper.showFeedDisabledDialog(activity, null, this@FeedFragment)
        }
    }

    /**
     * Removes the row for questionId and then the rows of any listed duplicates, lowering the
     * shared counters once per removed row when updateCounts is true. The first loop removes at
     * most one row. Its break also prevents the for-each from continuing over a list that was just
     * changed.
     */
    fun removeQuestion(questionId: String?, duplicates: ArrayList<QuestionItem>?, updateCounts: Boolean) {
        for (item in feedItems!!) {
            if (item.questionId == null || questionId == null || questionId != item.questionId) {
                continue
            }
            val indexOf = feedItems!!.indexOf(item)
            feedItems!!.remove(item)
            feedAdapter!!.notifyItemRemoved(indexOf)
            if (updateCounts) {
                // Counters that have no value yet are skipped rather than started from zero.
                if (countViewModel!!.totalCount.value != null) {
                    val liveData = countViewModel!!.totalCount
                    liveData.setValue((liveData.value as Int) - 1)
                }
                if (countViewModel!!.commentCount.value != null) {
                    val liveData = countViewModel!!.commentCount
                    liveData.setValue((liveData.value as Int) - 1)
                }
            }
            break
        }
        if (duplicates != null) {
            // Iterates over a copy because matching items are removed from the list
            for (item in ArrayList(feedItems!!)) {
                for (question in duplicates) {
                    if (question.questionId != null && question.questionId != null
                        && question.questionId == item.questionId
                    ) {
                        val indexOf = feedItems!!.indexOf(item)
                        feedItems!!.remove(item)
                        feedAdapter!!.notifyItemRemoved(indexOf)
                        if (updateCounts) {
                            if (countViewModel!!.totalCount.value != null) {
                                val liveData = countViewModel!!.totalCount
                                liveData.setValue((liveData.value as Int) - 1)
                            }
                            if (countViewModel!!.commentCount.value != null) {
                                val liveData = countViewModel!!.commentCount
                                liveData.setValue((liveData.value as Int) - 1)
                            }
                        }
                        break
                    }
                }
            }
        }

        // to show empty screen
        if (feedItems!!.size == 0 || feedItems!!.size == 1
            && feedItems!![0].postType != null
            && feedItems!![0].postType.equals("writepost", ignoreCase = true)
        ) {
            // Reached when the list is empty or holds only the write-post row, because && binds
            // tighter than ||. For example, [writepost, q1] after removing q1 leaves [writepost]
            // and shows the empty message.
            showEmptyMessage()
        }
        if (updateCounts) {
            // CountViewModel is scoped to the activity, so posting the id and duplicates here
            // tells sibling screens observing deletedQuestions which questions went away.
            countViewModel!!.deletedQuestions.postValue(Pair(questionId, duplicates))
        }
    }

    /**
     * Logs an analytics event with the content type lowercased and then capitalized. If building
     * the JSON fails, the error is reported and the event is still logged with whatever fields
     * were set.
     */
    fun trackContentEvent(event: AnalyticsEvent, contentId: String?, contentType: String?) {
        val data = JSONObject()
        try {
            data.put("content_type", AppUtils.capitalize(LocaleHelper.toLowerEnglish(contentType)))
            data.put("content_id", contentId)
        } catch (ex: Exception) {
            ex.printStackTrace()
            okio.v.G(ex)
        }
        AnalyticsLogger.logEvent(event, data)
    }

    /**
     * Appends a write-post row and reports whether it did. Callers use it on an empty list, so the
     * row lands at index 0. For sections other than SEARCH and FAVORITE, a session feed type of
     * "timeline" blocks the row, "timeline_comment" falls through to the CONTENT check, and any
     * other type adds it.
     */
    fun addWritePostItem(): Boolean {
        val source = feedSource
        if (source != Section.SEARCH && source != Section.FAVORITE) {
            SessionManager.getInstance()
            val feedType = SessionManager.getFeedType()
            val feedConstant = FeedConstants.FEED_TYPE
            if (!feedType.equals("timeline_comment", ignoreCase = true)) {
                SessionManager.getInstance()
                if (SessionManager.getFeedType().equals("timeline", ignoreCase = true)) {
                    return false
                }
                val writePostMessage = FeedItem()
                writePostMessage.postType = "writepost"
                feedItems!!.add(writePostMessage)
                return true
            }
        }
        // Reached for SEARCH and FAVORITE, which never add the row here, and for any section whose
        // feed type is "timeline_comment", where only CONTENT adds it. For example, HOME with
        // "timeline_comment" returns false.
        if (feedSource == Section.CONTENT) {
            val writePostMessage = FeedItem()
            writePostMessage.postType = "writepost"
            feedItems!!.add(writePostMessage)
            return true
        }
        return false
    }

    /**
     * Moves the comment counter by one in the given direction. Nothing happens while the counter
     * has no value, and postValue applies the change later on the main thread.
     */
    fun updateCommentCount(isAdd: Boolean) {
        if (isAdd) {
            if (countViewModel!!.commentCount.value != null) {
                val liveData = countViewModel!!.commentCount
                liveData.postValue((liveData.value as Int) + 1)
            }
        } else if (countViewModel!!.commentCount.value != null) {
            val liveData = countViewModel!!.commentCount
            liveData.postValue((liveData.value as Int) - 1)
        }
    }

    /**
     * Does the same for the question counter.
     */
    fun updateQuestionCount(isAdd: Boolean) {
        if (isAdd) {
            if (countViewModel!!.questionCount.value != null) {
                val liveData = countViewModel!!.questionCount
                liveData.postValue((liveData.value as Int) + 1)
            }
        } else if (countViewModel!!.questionCount.value != null) {
            val liveData = countViewModel!!.questionCount
            liveData.postValue((liveData.value as Int) - 1)
        }
    }

    /**
     * The all tab stores its total in the comment counter, and other tabs use the question
     * counter.
     */
    fun setCounterValue(value: Int) {
        if (isAllTab) {
            countViewModel!!.commentCount.postValue(value)
        } else {
            countViewModel!!.questionCount.postValue(value)
        }
    }

    /**
     * Sends the delete request directly through the feed view model's repository. It subscribes on
     * the io scheduler and delivers to ViewModelConsumer on the main thread, and the view model
     * keeps the disposable. After 500 ms a DeleteFeedTask runs on this thread's Handler.
     */
    override fun deleteFeedItem(position: Int, feedId: String) {
        val feedViewModel = this.feedViewModel!!
        if (feedViewModel.deleteResponse == null) {
            feedViewModel.deleteResponse = MutableLiveData()
        }
        MapUtils.createMap("request", "deleteFeed").put("adapterPosition", position)
        val repository: BaseRepository = feedViewModel.repository as FeedRepository
        // The request body is JSON with the id passed through QuoteHelper.wrap, a null communityId
        // and the action "deletefeed".
        val body = StringUtils.concatThree(
            "{\"feedElementId\":", QuoteHelper.wrap("\"", feedId, '"'),
            ",\"communityId\":null,\"action\":\"deletefeed\"}"
        )
        feedViewModel.addToDisposable(
            repository.restService.deletePostFeed(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ViewModelConsumer(feedViewModel, 10))
        )
        Handler().postDelayed(DeleteFeedTask(3, this, feedId), 500L)
    }

    /**
     * Hands the question, its duplicates list, a MembershipClickListener bound to this item, the
     * question view model and this fragment to r.
     */
    override fun deleteQuestion(item: QuestionItem, i1: Int) {
        retrofit2.a_2.r(
            requireActivity(), item.listOfDuplicates as ArrayList<*>, MembershipClickListener(0, this, item),
            questionViewModel!!, null, this, true
        )
    }

    /**
     * Marks the feed for a refresh, publishes a FavoriteEvent on the app-wide bus (which this
     * fragment also observes), and then sends the toggle request through the like/favorite view
     * model. A FavoriteFeedTask runs after 500 ms.
     */
    override fun feedItemFavoriteClick(
        position: Int,
        favoriteFeedId: String,
        isFavorite: Boolean
    ) {
        pendingRefresh = true
        // Creates the singleton bus on first use with double-checked locking, so two threads
        // cannot both install an instance.
        if (FavoriteEventBus.instance == null) {
            synchronized(FavoriteEventBus::class.java) {
                if (FavoriteEventBus.instance == null) {
                    FavoriteEventBus.instance = FavoriteEventBus()
                }
            }
        }
        val eventBus = FavoriteEventBus.instance
        val event = FavoriteEvent(isFavorite, favoriteFeedId)
        (eventBus.subject as PublishSubject<Any>).onNext(event)
        val likeFavoriteViewModel = this.likeFavoriteViewModel!!
        if (likeFavoriteViewModel.response == null) {
            likeFavoriteViewModel.response = MutableLiveData<Any?>()
        }
        val map = WeakHashMap<String, Any?>()
        map["isfavorited"] = isFavorite
        map["request"] = "favoriteFeed"
        map["adapterPosition"] = position
        val request: FeedRequest = likeFavoriteViewModel.request
        // The map holds Boolean and Int values. The cast to a String-valued map is unchecked under
        // generic erasure, so whatever reads params must not assume String values.
        request.params = map as WeakHashMap<String, String>
        // For id f1 with isFavorite true, the body reads {"feedElementId":<wrapped
        // f1>,"setBookmark":true,"action":"toggleFavorite"}.
        request.body = "{\"feedElementId\":" + QuoteHelper.wrap("\"", favoriteFeedId, '"') + ",\"setBookmark\":" +
                isFavorite + ",\"action\":\"toggleFavorite\"}"
        // setValue must run on the main thread. The new trigger value drives the switchMap built
        // in onCreateView into LikeFavoriteFunction, and its response reaches
        // likeFavoriteObserver.
        likeFavoriteViewModel.trigger.setValue(request)
        Handler().postDelayed(FavoriteFeedTask(this, isFavorite, 1), 500L)
    }

    /**
     * Sends a like or unlike only when a network is available. Otherwise it shows the connection
     * error when the host is a NetworkActivity, and does nothing for any other host.
     */
    override fun feedItemLikeClick(
        position: Int,
        likeId: String?,
        feedId: String,
        isLike: Boolean
    ) {
        if (AppUtils.isNetworkAvailable()) {
            val likeFavoriteViewModel = this.likeFavoriteViewModel!!
            if (likeFavoriteViewModel.response == null) {
                likeFavoriteViewModel.response = MutableLiveData<Any?>()
            }
            val map = WeakHashMap<String, Any?>()
            map["isLiked"] = isLike
            map["likeId"] = likeId
            map["adapterPosition"] = position
            map["request"] = "likeFeed"
            val request: FeedRequest = likeFavoriteViewModel.request
            request.params = map as WeakHashMap<String, String>
            val quotedFeedId = QuoteHelper.wrap("\"", feedId, '"')
            // A missing likeId is sent as an empty quoted string, so the body is still valid JSON.
            val quotedLikeId = if (likeId != null) QuoteHelper.wrap("\"", likeId, '"') else "\"\""
            val action = if (isLike) "\"likefeed\"" else "\"unlikefeed\""
            request.body = StringUtils.appendAndBuild(
                StringBuilder("{\"feedElementId\":").append(quotedFeedId).append(",\"likeId\":").append(quotedLikeId)
                    .append(",\"action\":"), action, "}"
            )
            likeFavoriteViewModel.trigger.setValue(request)
            // Only likes on content comments are tracked, and unlikes are not logged.
            if (Section.CONTENT == feedSource && isLike) {
                trackContentEvent(
                    AnalyticsEvent.commentLike,
                    requireArguments().getString("contentId"),
                    requireArguments().getString("contentType")
                )
            }
        } else if (activity is NetworkActivity) {
            StringUtils.showNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
        }
    }

    /**
     * Resolves a tapped link inside a feed row. It tries the row's mentions by exact URL first,
     * then the row's topics, and falls back to search, the hidden web view or an external link.
     * Placeholder links made by linkifyMentions are ignored.
     */
    override fun handleLinkClick(originalTargetHref: String?, itemAdapterPosition: Int) {
        if (AppUtils.hasValue(originalTargetHref) && originalTargetHref!!.equals("dummyUrl", ignoreCase = true)) {
            return
        }
        val list = feedItems
        var topic: Topic? = null
        var mention: Mention? = null
        // The position is range-checked before indexing, so a stale position after list changes
        // finds no mention or topic instead of throwing.
        if (list != null && itemAdapterPosition >= 0 && list.size > itemAdapterPosition) {
            val listOfMentions = feedItems!![itemAdapterPosition].listOfMentions
            if (listOfMentions != null && listOfMentions.size > 0) {
                for (item in listOfMentions) {
                    if (item.url != null && item.url == originalTargetHref) {
                        mention = item
                        break
                    }
                }
            }
        }
        if (mention == null) {
            val list1 = feedItems
            if (list1 != null && itemAdapterPosition >= 0 && list1.size > itemAdapterPosition) {
                val listOfTopics = feedItems!![itemAdapterPosition].listOfTopics
                if (listOfTopics != null && listOfTopics.size > 0) {
                    for (item in listOfTopics) {
                        if (item.url != null && item.url == originalTargetHref) {
                            topic = item
                            break
                        }
                    }
                }
            }
            // Links of the topic?term= form open search with the term query parameter, or with ""
            // when it is absent, even when a topic matched.
            if (originalTargetHref!!.contains("topic?term=")) {
                val searchTerm = Uri.parse(originalTargetHref).getQueryParameter("term") ?: ""
                SessionManager.getInstance()
                AppUtils.openSearch(activity, searchTerm)
            } else if (topic != null) {
                SessionManager.getInstance()
                val name = topic.name
                AppUtils.openSearch(activity, name)
            } else {
                val baseUrl = SessionManager.getBaseUrl().replace("(^https?://)".toRegex(), "")
                    .replace("/$".toRegex(), "")
                // Escapes the link so it stays inside the JavaScript string literal
                val escapedHref = originalTargetHref.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
                // Runs a script in the hidden placeholder page loaded in onCreateView, and
                // JsResultCallback receives the result asynchronously.
                webView!!.evaluateJavascript(
                    StringUtils.concatFive("window.simpplrConvertHrefToJson('", escapedHref, "', ' ', '", baseUrl, "');"),
                    JsResultCallback(this, 4)
                )
            }
        } else {
            val type = mention.type
            // Mentions that are neither People nor Site do nothing.
            if (type != "People") {
                if (type == "Site") {
                    val siteId = mention.id
                    val siteName = mention.name
                    // Site mentions open the site screen with the mention id as chatterGroupId and
                    // an empty siteId. The source extra depends on whether this feed is on a site.
                    activity!!.startActivity(
                        Intent(activity, SiteDetailBase_Activity::class.java)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("siteId", "")
                            .putExtra("comingFromLink", true)
                            .putExtra("title", siteName)
                            .putExtra(
                                "site_source",
                                if (feedSource == Section.SITE) "site_dashbaord" else "home_feed"
                            )
                            .putExtra("chatterGroupId", siteId)
                            .putExtra("landTo", "0")
                    )
                }
            } else {
                val id = mention.id
                // A mention of the signed-in user opens the self profile, and any other id opens
                // that person's profile.
                if (id != null && id.equals(SessionManager.getUserId(), ignoreCase = true)) {
                    activity!!.startActivity(
                        Intent(activity, DetailActivity_All::class.java)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile")
                    )
                } else if (id != null) {
                    activity!!.startActivity(
                        Intent(activity, DetailActivity_All::class.java)
                            .putExtra("peopleId", id)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "OtherProfile")
                    )
                } else {
                    // A People mention without an id falls back to opening the raw link.
                    AppUtils.openLink(activity, originalTargetHref, false)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the share-campaign request with RESULT_OK. The dialog's last argument is
        // true only when none of the three shared_to_ extras is true. A null intent throws inside
        // the try and is only printed.
        if (requestCode == shareCampaignRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                dialogHelper.showSocialCampaignSharedDialog(
                    R.string.social_camapign_shared_message,
                    activity,
                    !data!!.getBooleanExtra("shared_to_facebook", false)
                            && !data.getBooleanExtra("shared_to_twitter", false)
                            && !data.getBooleanExtra("shared_to_linkedin", false)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement CallBacksForReply. Attaching to any other host throws, and
        // onCreateView and redirecToReply use replyCallbacks with !!.
        if (context is CallBacksForReply) {
            replyCallbacks = context
        } else {
            throw RuntimeException("interface not impelemented ")
        }
    }

    /**
     * A valid id opens the self or the other profile. An invalid or empty id opens the original
     * link instead.
     */
    override fun onClickPeopleId(id: String?, originalTargetHref: String?) {
        if (Validation.isValidString(id)) {
            val i = Intent(context, DetailActivity_All::class.java)
            if (id != null && id.equals(SessionManager.getUserId(), ignoreCase = true)) {
                i.putExtra("contentType", "SelfProfile")
            } else {
                i.putExtra("peopleId", id).putExtra("contentType", "OtherProfile")
            }
            startActivity(i)
        } else {
            AppUtils.openLink(context, originalTargetHref, false)
        }
    }

    /**
     * Reads the flags that onCreateView needs before any view exists. feedSource stays null when
     * there are no arguments, and the toolbar logic handles that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isContentFlow = requireArguments().getBoolean("is_content_flow", false)
            feedSource = requireArguments().getSerializable("feedComingfrom") as Section?
            isFavoriteFeed = feedSource == Section.FAVORITE
            isAllTab = requireArguments().getBoolean("is_all_tab", false)
            isQnaEnabledForContent = requireArguments().getBoolean("is_qna_enabled_for_content", false)
        }
        if (parentFragment is SiteDashboardBaseFragment) {
            parentFlag = (parentFragment as SiteDashboardBaseFragment).feedFlag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        // Clears the reply post id on the host each time the view is built.
        replyCallbacks!!.setReplyPostId("")

        // Keeps the default "" unless the argument holds a value.
        if (AppUtils.hasValue(requireArguments().getString("searchTerm"))) {
            searchTerm = requireArguments().getString("searchTerm")
        }
        //setting view, toolbar and recyclerview
        val view = inflater.inflate(R.layout.sf_commment_feed_fragment, container, false)
        rootViewRef = WeakReference<View>(view)
        commentViewModel = androidx.lifecycle.ViewModelProvider(this).get(CommentViewModel::class.java) as CommentViewModel
        shimmerLayout = rootViewRef!!.get()!!.findViewById<ShimmerFrameLayout>(R.id.skeletonLayout)
        webView = rootViewRef!!.get()!!.findViewById<ObservableWebView>(R.id.wb_place_holder_web_view_for_java_script)
        // A hidden web view with JavaScript enabled loads placeholder HTML under the session base
        // URL. handleLinkClick later runs its conversion script inside this page.
        webView!!.webViewClient = FeedWebViewClient(this, 6)
        webView!!.settings.javaScriptEnabled = true
        webView!!.loadDataWithBaseURL(
            SessionManager.getBaseUrl(),
            AppUtils.getPlaceholderHtml(),
            "text/html",
            "utf-8",
            SessionManager.getBaseUrl()
        )
        recyclerView = rootViewRef!!.get()!!.findViewById<CustomRecyclerView>(R.id.recycler_view)
        rootViewRef!!.get()!!.findViewById<View>(R.id.contentdetailNotificationLayout)
        rootViewRef!!.get()!!.findViewById<TextView>(R.id.contentTitle)

        swipeRefreshLayout =
            rootViewRef!!.get()!!.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
        // A new list is created on every view creation, and the adapter built below receives this
        // exact instance.
        feedItems = ArrayList()
        noDataLayout = rootViewRef!!.get()!!.findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable)
        noDataTitleView = rootViewRef!!.get()!!.findViewById<TextView>(R.id.noresultstextview)
        noDataMessageView = rootViewRef!!.get()!!.findViewById<TextView>(R.id.noresultstextviewText)

        toolbar = rootViewRef!!.get()!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.setBackgroundColor(SessionManager.getBrandColor())
        // Sections shown inside other screens hide the toolbar, and showKeyboard=false hides it
        // too. onResume applies the same rules again.
        feedSource?.let {
            if (it == Section.FAVORITE || it == Section.SEARCH || it == Section.SITE || it == Section.HOME) {
                toolbar!!.visibility = View.GONE
            } else if (arguments != null && !requireArguments().getBoolean("showKeyboard", true)) {
                toolbar!!.visibility = View.GONE
            } else {
                toolbar!!.visibility = View.VISIBLE
            }
        }
        val backLayout = rootViewRef!!.get()!!.findViewById<RelativeLayout>(R.id.backbutton_action)
        headerTextView = rootViewRef!!.get()!!.findViewById<TextView>(R.id.textviewHeader)
        headerTextView!!.text = resources.getString(R.string.screen_title_comments)
        backLayout.setOnClickListener(DispatchClickListener(this, 15))
        val analyticsEnabled = BaseApplication.analyticsEnabled
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        // The content flow gets 60dp of bottom padding, so the last row is not covered.
        if (isContentFlow) {
            recyclerView!!.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.dp_60))
        }
        val display = activity!!.windowManager.defaultDisplay
        if (arguments != null && requireArguments().containsKey("contentType")) {
            contentType = requireArguments().getString("contentType")
        }
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // The adapter receives the screen height minus the drawer activity's header and footer.
        // For example, 2000 px with a 150 px header and a 120 px footer gives 1730.
        var height = displayMetrics.heightPixels
        if (activity is NavigationDrawerActivity) {
            val headerHeight = (activity as NavigationDrawerActivity).headerView.height
            height -= (activity as NavigationDrawerActivity).footerView.height + headerHeight
        }

        //Taking boolean value for file upload
        var canUploadAllFile: Boolean? = null
        if (requireArguments().containsKey("canUploadAllFileTypes"))
            canUploadAllFile = requireArguments().getBoolean("canUploadAllFileTypes")

        feedAdapter = FeedAdapter(
            activity,
            commentViewModel,
            this,
            feedItems!!,
            recyclerView!!,
            display,
            requireArguments().getString("contentId"),
            feedSource,
            requireArguments().getString("siteobject"),
            requireArguments().getString("siteIds"),
            requireArguments().getString("originalSiteId"),
            contentType,
            height,
            canUploadAllFile,
            this
        )

        recyclerView!!.adapter = feedAdapter
        // Observers bound to viewLifecycleOwner are removed automatically when the view is
        // destroyed, so re-creating the view does not stack duplicates.
        commentViewModel!!.commentResponse.observe(viewLifecycleOwner, PageRepository(this, 0))
        commentViewModel!!.commentUpdate.observe(viewLifecycleOwner, PageRepository(this, 1))
        commentViewModel!!.commentStatus.observe(viewLifecycleOwner, PageRepository(this, 2))

        /*Check Site access for Edit Delete site post.
        in case of Broadcast site only owner & admin can create a new post*/
        feedSource?.let {
            if (it == Section.SITE) {
                // Parses the site JSON passed in the arguments. On a broadcast site only owners
                // and managers may post. A missing siteDetail leaves canPost at its earlier value,
                // which is true on first creation.
                val contentListingResponse = com.google.gson.Gson().fromJson(
                    requireArguments().getString("siteobject"),
                    ContentListingResponse::class.java
                ) as ContentListingResponse
                if (contentListingResponse.result.siteDetail != null) {
                    if (contentListingResponse.result.siteDetail.isBroadcast) {
                        canPost =
                            contentListingResponse.result.siteDetail.isOwner || contentListingResponse.result.siteDetail.isManager
                    } else {
                        canPost = true
                    }
                }
            } else if (it == Section.CONTENT) {
                // Content on a broadcast site cannot be posted to. newInstance always passes false
                // here.
                canPost = !requireArguments().getBoolean("siteBroadcast")
                AnalyticsManager2.getInstance().logScreen(
                    activity,
                    ScreenEvent.CONTENT_FEEDVIEW.toString(),
                    "FeedBaseActivity"
                )
            } else if (it == Section.HOME) {
                AnalyticsManager2.getInstance().logScreen(
                    activity,
                    ScreenEvent.HOME_FEEDVIEW.toString(),
                    "Home_BaseActivity"
                )
            } else if (it == Section.FAVORITE) {
                AnalyticsManager2.getInstance().logScreen(
                    activity,
                    ScreenEvent.event_favorite_feed.toString(),
                    "FavouriteBaseFragment"
                )
            } else if (it == Section.SEARCH) {
                AnalyticsManager2.getInstance().logScreen(
                    activity,
                    ScreenEvent.event_search_feed.toString(),
                    "SearchDetailFragment"
                )
            }
        }

        // setup pagination listener
        val mLayoutManager = layoutManager
        // The listener is kept in paginationListener so that refresh and offline handling can
        // reset it or switch off canLoadMore later.
        val listener = NominationsScrollListener(this, mLayoutManager, 7)
        paginationListener = listener
        recyclerView!!.addOnScrollListener(listener)

        // setup swipeRefreshLayout
        swipeRefreshLayout!!.setOnRefreshListener(SfProgressViewHolder(this))
        // Added to the root view's tree observer and removed in onDestroyView, while the view
        // still exists.
        windowFocusListener = WindowFocusListener(this, 1)
        rootViewRef!!.get()!!.viewTreeObserver
            .addOnWindowFocusChangeListener(windowFocusListener!!)
        // Every bus subscription goes into disposables, and onDestroyView clears them.
        disposables.add((FeedEditBus.getInstance().subject as PublishSubject<Any>).subscribe(EventConsumer(this, 3)))

        feedViewModel = androidx.lifecycle.ViewModelProvider(this, RepositoryViewModelFactory("feedRepository", 0))
            .get(FeedViewModel::class.java) as FeedViewModel
        likeFavoriteViewModel = androidx.lifecycle.ViewModelProvider(this, RepositoryViewModelFactory("feedLikeFavorite", 0))
            .get(LikeFavoriteViewModel::class.java) as LikeFavoriteViewModel
        val linkViewModel = androidx.lifecycle.ViewModelProvider(this, RepositoryViewModelFactory("feedLinkView", 0))
            .get(LinkViewViewModel::class.java) as LinkViewViewModel
        this.linkViewModel = linkViewModel
        linkViewObserver = PageRepository(this, 11)
        // response is replaced by a switchMap of trigger, so each new trigger value switches to a
        // fresh source from LinkViewFunction. It must be assigned before observing, or the
        // observer would attach to the old LiveData.
        linkViewModel.response = linkViewModel.trigger.switchMap(LinkViewFunction(linkViewModel))
        linkViewModel.response.observe(viewLifecycleOwner, linkViewObserver!!)
        likeFavoriteObserver = PageRepository(this, 3)
        feedObserver = PageRepository(this, 7)
        // The delete result from deleteFeedItem is observed with IndexedObserver(2).
        feedViewModel!!.deleteResponse.observe(viewLifecycleOwner, IndexedObserver(2))

        disposables.add(
            (ContentUpdateBus.getInstance().subject as PublishSubject<Any>).subscribe(EventConsumer(this, 5))
        )

        // observing like and favorite api response
        val likeFavoriteViewModel = this.likeFavoriteViewModel!!
        likeFavoriteViewModel.response =
            likeFavoriteViewModel.trigger.switchMap(LikeFavoriteFunction(likeFavoriteViewModel))
        likeFavoriteViewModel.response.observe(viewLifecycleOwner, likeFavoriteObserver!!)

        // observing feed api response
        val feedViewModel = this.feedViewModel!!
        // Feed pages requested through loadFeed reach feedObserver through this switchMap.
        feedViewModel.response = feedViewModel.trigger.switchMap(FeedFunction(feedViewModel))
        feedViewModel.response.observe(viewLifecycleOwner, feedObserver!!)

        // The skeleton shimmer shows until hideShimmer runs, either in populateFeed or in the
        // offline branch below.
        if (shimmerLayout != null && isAdded) {
            shimmerLayout!!.visibility = View.VISIBLE
            shimmerLayout!!.startShimmer()
        }
        isInitialLoad = true
        if (AppUtils.isNetworkAvailable()) {
            // isLoading is set before the request, so a scroll or a pull cannot start a second
            // request while the first page loads.
            isLoading = true
            feedFilter = ""
            feedSortOrder = ""
            this.feedViewModel!!.loadFeed(
                feedSource,
                "",
                "",
                requireArguments().getBoolean("fromNotification"),
                true,
                requireArguments().getString("contentId"),
                pageToken,
                searchTerm,
                requireArguments().getBoolean("is_all_tab", false)
            )
        } else if (isInitialLoad && canPost) {
            hideShimmer()
            if (addWritePostItem()) {
                feedAdapter!!.notifyDataSetChanged()
            }
            if (!AppUtils.isNetworkAvailable()) {
                // Drops the trailing load-more placeholder
                if (feedItems!!.size > 0 && (StringUtils.getFromEnd(feedItems!!, 1) as FeedItem).postType
                        .equals("loadmore", ignoreCase = true)
                ) {
                    feedItems!!.z(1)
                    // After the placeholder is dropped, size equals the index it had. For example,
                    // 6 rows shrink to 5 and row 5 is reported removed.
                    feedAdapter!!.notifyItemRemoved(feedItems!!.size)
                }
                paginationListener!!.canLoadMore = false
                // The error is shown with the last row's index, and pagination is switched off
                // until the next reset.
                showError(
                    Throwable("ERROR_INTERNETCONNECTION"),
                    feedItems!!.size - 1,
                    noDataLayout,
                    noDataTitleView,
                    noDataMessageView
                )
            }
        }

        // Creates the permission bus on first use under a class lock, in the same way as the
        // favorite bus.
        if (PostPermissionBus.instance == null) {
            synchronized(PostPermissionBus::class.java) {
                if (PostPermissionBus.instance == null) {
                    PostPermissionBus.instance = PostPermissionBus(0)
                }
            }
        }
        disposables.add((PostPermissionBus.instance.subject as PublishSubject<Any>).subscribe(EventConsumer(this, 2)))
        disposables.add((FeedRefreshBus.getInstance().subject as PublishSubject<Any>).subscribe(EventConsumer(this, 0)))
        // These two subscriptions pass an ErrorConsumer, so an error from the subject goes to it.
        disposables.add(
            (LinkRetryBus.getInstance().subject as PublishSubject<Any>)
                .subscribe(EventConsumer(this, 4), ErrorConsumer(7))
        )
        disposables.add(
            (FavoriteEventBus.getInstance().subject as PublishSubject<Any>)
                .subscribe(EventConsumer(this, 6), ErrorConsumer(8))
        )
        // viewModelStore is this fragment's own store, the same scope that ViewModelProvider(this)
        // uses.
        val writePostViewModel =
            androidx.lifecycle.ViewModelProvider(viewModelStore, RepositoryViewModelFactory("writePostRepository", 0))
                .get(WritePostViewModel::class.java) as WritePostViewModel
        this.writePostViewModel = writePostViewModel
        writePostObserver = IndexedObserver(4)
        writePostViewModel.response =
            writePostViewModel.trigger.switchMap(WritePostFunction(writePostViewModel))
        writePostViewModel.response.observe(viewLifecycleOwner, writePostObserver!!)

        val pollViewModel = androidx.lifecycle.ViewModelProvider(viewModelStore, RepositoryViewModelFactory("feedPollVote", 0))
            .get(PollVoteViewModel::class.java) as PollVoteViewModel
        this.pollViewModel = pollViewModel
        pollVoteObserver = IndexedObserver(3)
        // The switched LiveData is only observed and not stored on the view model.
        val pollVoteData = pollViewModel.trigger.switchMap(PollVoteFunction(pollViewModel, 13))
        pollVoteData.observe(viewLifecycleOwner, pollVoteObserver!!)
        // Creates the question bus when none exists yet.
        if (QuestionEventBus.instance == null) {
            QuestionEventBus.instance = QuestionEventBus()
        }
        disposables.add(QuestionEventBus.instance.subject.subscribe(EventConsumer(this, 1)))

        composeViewModel = androidx.lifecycle.ViewModelProvider(this, provideViewModelFactory())
            .get(ComposeViewModel::class.java) as ComposeViewModel
        composeViewModel!!.reportResponse.observe(viewLifecycleOwner, PageRepository(this, 4))
        composeViewModel!!.reportSuccess.observe(viewLifecycleOwner, PageRepository(this, 5))
        composeViewModel!!.reportFailure.observe(viewLifecycleOwner, PageRepository(this, 6))
        recognitionViewModel = androidx.lifecycle.ViewModelProvider(this, viewModelFactory)
            .get(RecognitionViewModel::class.java) as RecognitionViewModel
        recognitionViewModel!!.submitDoneLiveData.observe(viewLifecycleOwner, PageRepository(this, 12))
        recognitionViewModel!!.recognitionPostedLiveData.observe(viewLifecycleOwner, PageRepository(this, 13))
        recognitionViewModel!!.errorLiveData.observe(viewLifecycleOwner, PageRepository(this, 14))

        // The question and count view models come from the activity's store and are shared with
        // sibling fragments, which is why the count changes in this class reach other tabs.
        questionViewModel = androidx.lifecycle.ViewModelProvider(requireActivity(), viewModelFactory)
            .get(QuestionViewModel::class.java) as QuestionViewModel
        questionViewModel!!.questionResponse.observe(viewLifecycleOwner, PageRepository(this, 15))
        questionViewModel!!.questionError.observe(viewLifecycleOwner, PageRepository(this, 16))
        val countViewModel = androidx.lifecycle.ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CountViewModel::class.java) as CountViewModel
        this.countViewModel = countViewModel
        // Only the all tab listens for the all-tab total, refresh and update signals.
        if (isAllTab) {
            countViewModel.allTabCount.observe(viewLifecycleOwner, PageRepository(this, 8))
            this.countViewModel!!.allTabRefresh.observe(viewLifecycleOwner, PageRepository(this, 9))
            this.countViewModel!!.allTabUpdate.observe(viewLifecycleOwner, PageRepository(this, 10))
        }
        // Points the dialog helper at this fragment.
        dialogHelper.primary = this@FeedFragment
        return rootViewRef!!.get()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the CompositeDisposable usable, so the next
        // onCreateView can add subscriptions to it again.
        disposables.clear()
        if (windowFocusListener != null) rootViewRef!!.get()!!.viewTreeObserver
            .removeOnWindowFocusChangeListener(windowFocusListener!!)
        super.onDestroyView()
    }

    /**
     * When a home feed is shown again after being hidden, it calls updateHomeChrome(false).
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (feedSource == Section.HOME) {
                this.updateHomeChrome(false)
            }
        }
    }

    override fun onPause() {
        // Every section except SEARCH tells a drawer host that the feed paused.
        if (feedSource != null && !feedSource!!.equals(Section.SEARCH) &&
            activity != null && activity is NavigationDrawerActivity
        ) {
            (activity as NavigationDrawerActivity).onFeedPaused()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isFeedVisible()
        // let returns Unit, which is never null, so the branch after ?: runs only when feedSource
        // is null. In that case the host activity type decides the toolbar visibility.
        feedSource?.let {
            if (it == Section.FAVORITE || it == Section.SEARCH || it == Section.SITE || it == Section.HOME) {
                toolbar!!.visibility = View.GONE
            } else if (arguments != null && !requireArguments().getBoolean("showKeyboard", true)) {
                toolbar!!.visibility = View.GONE
            } else {
                toolbar!!.visibility = View.VISIBLE
            }
        } ?: if ((activity is Home_BaseActivity) || (activity is SiteDetailBase_Activity)) {
            toolbar!!.visibility = View.GONE
        } else {
            toolbar!!.visibility = View.VISIBLE
        }
    }

    /**
     * A valid siteId opens the question through the site list path, and otherwise through the
     * global one. It launches through questionDetailLauncher so the result comes back to its
     * callback.
     */
    override fun openAnotherQuestion(questionId: String, siteId: String) {
        if (AppUtils.hasValue(questionId)) {
            val intentType = if (Validation.isValidString(siteId)) "siteQuestionList" else "globalQuestionList"
            if (context != null) {
                val intent = Intent(context, QuestionDetailActivity::class.java)
                intent.putExtra("siteId", siteId)
                intent.putExtra("questionId", questionId)
                intent.putExtra("coming_form", intentType)
                intent.putExtra("ignore_toast", false)
                intent.putExtra("questionItem", null as Parcelable?)
                questionDetailLauncher.launch(intent)
            }
        }
    }

    /**
     * Opens the question detail after posting, with no site id. It uses startActivity, so no
     * result comes back.
     */
    override fun openQuestionDetailScreen(bundle: Bundle) {
        if (activity != null) {
            val qidNew = bundle.getString("questionId")
            val intent = Intent(activity, QuestionDetailActivity::class.java)
            intent.putExtra("siteId", null as String?)
            intent.putExtra("questionId", qidNew)
            intent.putExtra("coming_form", "writePost")
            intent.putExtra("ignore_toast", false)
            intent.putExtra("questionItem", null as Parcelable?)
            startActivity(intent)
        }
    }

    /**
     * On a site feed the parent must be a SiteDashboardBaseFragment, or the cast throws. If Q&A is
     * enabled, it switches to the tab titled with the localized questions label, when that tab
     * exists, and reloads that list scrolled to the top.
     */
    override fun openQuestionListScreen() {
        if (feedSource == Section.SITE) {
            val dashboardBaseFragment = parentFragment as SiteDashboardBaseFragment
            if (SessionManager.isQnaEnabled()) {
                val index: Int? = dashboardBaseFragment.pagerAdapter?.getPositionByTitle(
                    dashboardBaseFragment.getString(R.string.navigation_questions)
                )
                if (index != null) {
                    if (index != -1) {
                        dashboardBaseFragment.viewPager?.setCurrentItem(index)
                        if (dashboardBaseFragment.pagerAdapter?.fragmentList?.get(index) is QuestionListFragment) {
                            val dashboardFragment =
                                dashboardBaseFragment.pagerAdapter?.fragmentList?.get(index) as QuestionListFragment
                            dashboardFragment.reload(scrollToTop = true)
                        }
                    }
                }
            }
        } else if (activity != null && activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).selectTab(R.drawable.ic_question, false)
        }
    }

    /**
     * The home feed opens replies in a separate activity, with the item serialized to JSON by
     * Gson. Every other section stacks a ReplyFragment into the host's container_layout on the
     * back stack named "replyFragment".
     */
    override fun redirecToReply(h: FeedItem, upVote: Boolean) {
        selectedFeedItem = h
        val source = feedSource
        if (source == Section.HOME) {
            AnalyticsManager2.getInstance().logScreen(
                activity,
                ReplyEvent.HOME_FEEDREPLY.toString(),
                null
            )
            startActivity(
                Intent(activity, FeedBaseActivity::class.java).putExtra("contentType", "json")
                    .putExtra("showKeyboard", upVote)
                    .putExtra("contentdata", com.google.gson.Gson().toJson(h))
            )
        } else {
            // Only content replies carry the content type, and other sections pass "".
            val contentType: String? =
                if (source == Section.CONTENT) requireArguments().getString("contentType") else ""
            val fragment = ReplyFragment(
                upVote,
                requireArguments().getString("siteIds"),
                h,
                requireArguments().getString("originalSiteId"),
                contentType
            )
            if (feedSource == Section.SITE) {
                AnalyticsManager2.getInstance().logScreen(
                    activity,
                    ReplyEvent.SITE_FEEDREPLY.toString(),
                    null
                )
                (activity as SiteDetailBase_Activity).replyFragment = fragment
            } else if (feedSource == Section.CONTENT) {
                AnalyticsManager2.getInstance().logScreen(
                    activity,
                    ReplyEvent.CONTENT_FEEDREPLY.toString(),
                    null
                )
            }
            replyCallbacks!!.setReplyFragment(fragment)
            val fragmentManagerInstance = replyCallbacks!!.getFragmentManagerInstance()
            val fragmentTransaction = fragmentManagerInstance.beginTransaction()
            fragmentTransaction.add(R.id.container_layout, fragment, null)
            fragmentTransaction.addToBackStack("replyFragment")
            fragmentTransaction.commit()
            if (activity is SiteDetailBase_Activity) {
                (activity as SiteDetailBase_Activity).showReplyFragment(fragment)
            }
        }
    }

    /**
     * Shows the spinner, jumps to the top and reloads. If the reload cannot start, refreshFeed's
     * else branch stops the spinner again.
     */
    override fun refeshScreen() {
        swipeRefreshLayout!!.isRefreshing = true
        recyclerView!!.scrollToPosition(0)
        refreshFeed()
    }

    /**
     * Reports the post at this adapter position with its body and id, the user id, the reason and
     * the lowercased label for a feed post.
     */
    override fun reportPost(reason: String, position: Int) {
        composeViewModel!!.reportItem(
            "reportFeed", feedItems!![position].body, SessionManager.getUserId(), reason,
            feedItems!![position].id, position, false,
            LocaleHelper.toLowerEnglish(getString(R.string.common_feed_post))
        )
    }

    /**
     * Re-sends a failed post. Recognition rows refill the recognition view model's award and body
     * before posting. Other rows are switched back to "post", redrawn, and resubmitted with their
     * stored ids, mentions and toxicity result.
     */
    override fun retryFailedComment(selectedPeople: List<*>, i1: Int, questionId: String) {
        if (feedItems!![i1].postType.equals("recognition")) {
            recognitionViewModel!!.selectedAwardLiveData.value = feedItems!![i1].awardDetail
            recognitionViewModel!!.bodyLiveData.value = feedItems!![i1].body
            recognitionViewModel!!.postRecognition(
                feedItems!![i1].selectedPeopleIds,
                feedItems!![i1].userMentionedList as ArrayList<PeopleItem?>,
                ArrayList<Any?>(selectedPeople), feedItems!![i1].toxicityResult, false
            )
        } else {
            val list = feedItems
            if (list != null && list.size > 0 && feedItems!!.size >= i1) {
                feedItems!![i1].postType = "post"
                feedAdapter!!.notifyItemChanged(i1)
            }
            writePostViewModel!!.submitPost(
                false,
                feedItems!![i1].feedListingTypes,
                selectedPeople,
                feedItems!![i1].userMentionedList,
                questionId,
                feedItems!![i1].contentId,
                feedItems!![i1].siteId,
                feedItems!![i1].requestId,
                feedItems!![i1].chattergroupSiteId, false, feedItems!![i1].toxicityResult
            )
        }
    }

    /**
     * Pagers use menu visibility to mark the current page, so a refresh left pending by a favorite
     * click runs when this page comes back into view.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && pendingRefresh) {
            refreshFeed()
        }
    }

    /**
     * Opens sharing only when the campaign has social networks. The result returns to
     * onActivityResult under request code 332.
     */
    override fun shareCampaignClicked(campaign: SocialCampaign?, position: Int) {
        if (AppUtils.hasSocialNetworks(campaign)) {
            val shareCampaignIntent = Intent(activity, ShareCampaignActivity::class.java)
            shareCampaignIntent.putExtra("sharedData", com.google.gson.Gson().toJson(campaign))
            shareCampaignIntent.putExtra("itemPosition", position)
            startActivityForResult(shareCampaignIntent, shareCampaignRequestCode)
        }
    }

    /**
     * Inserts the new question at index 1, just below the write-post row, so the list must already
     * hold at least one row. It then hides the empty state and reloads the feed.
     */
    fun addQuestion(item: QuestionItem) {
        val questionFeedItem = FeedItem()
        questionFeedItem.postType = "question"
        questionFeedItem.questionId = item.questionId
        questionFeedItem.questionItem = item
        feedItems!!.add(1, questionFeedItem)
        feedAdapter!!.notifyItemInserted(1)
        noDataLayout!!.visibility = View.GONE
        refreshFeed()
    }

    /**
     * For a site feed it checks whether any visible child of the parent has a class name
     * containing "FeedFragment". Otherwise it checks only the activity's last fragment. Any
     * exception is logged and the result is false.
     */
    fun isFeedVisible(): Boolean {
        try {
            if (feedSource == Section.SITE) {
                val allFeeds = parentFragment!!.childFragmentManager.fragments
                if (allFeeds != null && allFeeds.size > 0) {
                    for (i in 0 until allFeeds.size) {
                        if (allFeeds[i] != null && allFeeds[i]!!.javaClass.name.contains("FeedFragment")
                            && allFeeds[i]!!.isVisible
                        ) {
                            return true
                        }
                    }
                }
            } else {
                val allFeeds = activity!!.supportFragmentManager.fragments
                if (allFeeds != null && allFeeds.size > 0 && allFeeds[allFeeds.size - 1] != null
                    && allFeeds[allFeeds.size - 1]!!.isVisible
                    && allFeeds[allFeeds.size - 1]!!.javaClass.name.contains("FeedFragment")
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
            okio.v.G(e)
            e.printStackTrace()
        }
        return false
    }

    /**
     * Merges one page into the shared list. The parameter shadows the field, so this.feedItems is
     * the adapter's list and feedItems is the incoming page. A first page replaces the list, and a
     * later page first drops the trailing placeholder.
     */
    fun populateFeed(feedItems: List<FeedItem>?, isFirstPage: Boolean) {
        isLoading = false
        val refreshLayout = swipeRefreshLayout
        if (refreshLayout != null) {
            refreshLayout.isEnabled = true
            swipeRefreshLayout!!.isRefreshing = false
        }
        hideShimmer()
        val currentItems = this.feedItems
        if (currentItems != null && isFirstPage) {
            currentItems.clear()
        } else {
            // Drops the trailing load-more placeholder before appending the next page
            if (currentItems!!.size > 0 && (StringUtils.getFromEnd(this.feedItems!!, 1) as FeedItem).postType
                    .equals("loadmore", ignoreCase = true)
            ) {
                this.feedItems!!.z(1)
                feedAdapter!!.notifyItemRemoved(this.feedItems!!.size)
            }
            // A null later page ends pagination, and an empty later page clears the token, so
            // loadMore's token check still lets it run.
            if (feedItems == null) {
                paginationListener!!.canLoadMore = false
            } else if (feedItems.size == 0) {
                pageToken = ""
            }
        }
        if (feedItems != null && feedItems.size > 0) {
            recyclerView!!.visibility = View.VISIBLE
            noDataLayout!!.visibility = View.GONE
            if (this.feedItems!!.size > 0) {
                val startLoadMorePosition = this.feedItems!!.size + 1
                this.feedItems!!.addAll(feedItems)
                feedAdapter!!.notifyItemRangeInserted(startLoadMorePosition, feedItems.size)
            } else {
                // Reached when the list is empty, which includes every first page, so the
                // write-post row ends up at index 0 ahead of the items.
                if (isFirstPage && canPost) addWritePostItem()
                this.feedItems!!.addAll(feedItems)
            }
            // The whole list is rebound after each non-empty page, in addition to any range
            // notice.
            feedAdapter!!.notifyDataSetChanged()
            // Short pages pull the next page at once while a token remains. For example, 3 items
            // with a non-empty token trigger loadMore straight away.
            if (AppUtils.hasValue(pageToken) && feedItems.size < 5) {
                loadMore()
            }
        } else if (isFirstPage) {
            // An empty first page shows the empty message and, when posting is allowed, still adds
            // the write-post row.
            showEmptyMessage()
            if (canPost) addWritePostItem()
            feedAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Starts a fresh first-page load with cleared filter, sort and token, but only when online and
     * idle. Otherwise it stops the spinner, and when offline and idle it shows the connection
     * error.
     */
    fun refreshFeed() {
        if (AppUtils.isNetworkAvailable() && !isLoading) {
            isLoading = true
            pendingRefresh = false
            paginationListener!!.reset()
            isInitialLoad = true
            feedFilter = ""
            feedSortOrder = ""
            pageToken = ""
            feedViewModel!!.loadFeed(
                feedSource,
                "",
                "",
                requireArguments().getBoolean("fromNotification"),
                true,
                requireArguments().getString("contentId"),
                pageToken,
                searchTerm,
                requireArguments().getBoolean("is_all_tab", false)
            )
        } else {
            val refreshLayout = swipeRefreshLayout
            if (refreshLayout != null) {
                refreshLayout.isEnabled = true
                swipeRefreshLayout!!.isRefreshing = false
            }
            if (!AppUtils.isNetworkAvailable() && !isLoading) {
                if (feedItems!!.size > 0 && (StringUtils.getFromEnd(feedItems!!, 1) as FeedItem).postType
                        .equals("loadmore", ignoreCase = true)
                ) {
                    feedItems!!.z(1)
                    feedAdapter!!.notifyItemRemoved(feedItems!!.size)
                }
                val size = feedItems!!.size
                // The error position leaves out the write-post row. Both [writepost, a, b] and [a,
                // b] give 2.
                val itemPosition =
                    if (feedItems!!.size > 0 && feedItems!![0].postType.equals("writepost")) size - 1 else size
                paginationListener!!.canLoadMore = false
                showError(
                    Throwable("ERROR_INTERNETCONNECTION"),
                    itemPosition,
                    noDataLayout,
                    noDataTitleView,
                    noDataMessageView
                )
            }
        }
    }

    /**
     * Hides the skeleton, and only while attached.
     */
    fun hideShimmer() {
        if (shimmerLayout != null && isAdded) {
            shimmerLayout!!.visibility = View.GONE
            shimmerLayout!!.startShimmer()
        }
    }

    /**
     * Forwards the link fetch to the link view model, whose response is observed by
     * linkViewObserver from onCreateView.
     */
    override fun externalLinkApi(questionId: Int, questionLink: String, siteId: String) {
        linkViewModel!!.fetchExternalLink(questionId, questionLink, siteId)
    }

    /**
     * These interface callbacks have empty bodies and do nothing on this screen.
     */
    override fun hideKeyBoard() {}

    override fun openCreateQuestion() {}

    override fun redirecToReply(item: ActivityItem, upVote: Boolean) {}

    override fun retryFailedComment(i1: Int, uniqueID: String) {}

    override fun updateVote(sentiment: String, postId: String) {
        // The tally moves on screen as the vote is sent: the user's vote leaves its old choice for this one.
        val index = feedItems?.indexOfFirst { it.id == postId } ?: -1
        if (index >= 0) {
            feedItems!![index].poll?.forEach { choice ->
                val mine = choice["id"]?.asString == sentiment
                if ((choice["voted"]?.asBoolean == true) != mine) choice.addProperty("votes", (choice["votes"]?.asInt ?: 0) + if (mine) 1 else -1)
                choice.addProperty("voted", mine)
            }
            feedAdapter?.notifyItemChanged(index)
        }
        // The vote request is sent whether or not a matching row was found.
        pollViewModel!!.vote(sentiment, postId)
    }

    /**
     * The contract the host activity must meet. onAttach enforces it, onCreateView clears the
     * reply id through it, and redirecToReply uses its FragmentManager to stack the reply screen.
     */
    interface CallBacksForReply {
        fun getFragmentManagerInstance(): FragmentManager
        fun setReplyFragment(replyFragment: BaseFragment)
        fun setReplyPostId(postId: String)
    }
}
