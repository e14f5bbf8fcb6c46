/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a receiver in
 * target and an integer kind, and every interface method casts target to the type its branch
 * expects and forwards its arguments there. The one-argument apply takes a RequestPair and returns
 * what a repository's execute produces, and the four-argument apply merges four site results into
 * a SiteDashboard. The same kind number is read differently by each method, so a kind only means
 * something together with the method it reaches, and a target that fails the cast throws
 * ClassCastException. Beyond its two constructor values the class keeps no state, but it reads and
 * writes static singletons and flags.
 */
package app.dispatch

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.widget.NestedScrollView
import app.pelradex.RetrofitEmitterCallback
import app.connections.ProfileFavoriteRepository
import app.connections.ProfileFollowRepository
import app.content.ContentListViewModel
import resource.Failure
import resource.Success
import app.dashboard.VideoDashboardBetaViewModel
import app.dialogs.AppUtils
import app.directory.PeopleFilterRepository
import app.directory.PeopleRepository
import app.events.EventCloseNetworkActivity
import app.feedviewmodel.FeedViewModel
import app.home.ResponseConverter as VideoRepository
import app.loaders.AppPreferences
import app.logging.AppLog
import app.people.ContentViewModel
import app.people.PeopleViewModel
import profileviewmodel.EndorsementViewModel
import profileviewmodel.ProfileFollowViewModel as ProfileConnectionsViewModel
import profileviewmodel.ProfileViewModel
import profileviewmodel.PublishedContentViewModel as UserContentsViewModel
import app.remote.ApiRequest as BaseRepository
import app.remote.ResponseCallback
import socialstore.CampaignStore as CatalogRepository
import socialstore.LinkedInStore as DetailRepository
import socialstore.SocialCampaignStore as HistoryRepository
import socialstore.ConnectAppStore as ListingRepository
import socialstore.TwitterTokenStore as OverviewRepository
import socialstore.SaveAppTokenStore as SummaryRepository
import request.RequestPair as ApiRequest
import request.PeopleRequestType
import request.ProfileRequestType
import app.search.SearchViewModel
import app.settings.SettingsStore
import app.sites.SiteDashboard
import app.topics.TopicViewModel
import app.upload.UploadKeyCallback
import app.upload.UploadKeyRepository
import app.userdata.LikeUnlikeEndorsement
import app.userdata.UserAllContentsLoader
import app.userdata.UserInfoLoader
import socialviewmodel.SingleSocialCampaignViewModel as CatalogViewModel
import socialviewmodel.LinkedInViewModel as DetailViewModel
import socialviewmodel.SocialCampaignViewModel as HistoryViewModel
import socialviewmodel.ConnectAppViewModel as ListingViewModel
import socialviewmodel.TwitterAccessTokenViewModel as OverviewViewModel
import socialviewmodel.SaveAppTokenViewModel as SummaryViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult as SiteSearch
import com.oblalin.aurora.sfcore.modelnew.home.siteListing.SiteResult
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination.DelegateNominatedAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.Objects
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailablePredicate
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.PendoFloatingVisualGuideManager
import sdk.pendo.io.actions.VisualAnimationManager
import sdk.pendo.io.actions.VisualGuideBase
import sdk.pendo.io.activities.PendoGateActivity
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.GuideStatus
import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView

/**
 * The alias names do not match the types behind them: Resource is a Success, ResourceError a
 * Failure and ResourceState the common resource.Resource type, which the is-checks in the
 * four-argument apply rely on.
 */
private typealias Resource = Success<*>
private typealias ResourceError = Failure<*>
private typealias ResourceState = resource.Resource<*>

/**
 * Shared callback: [kind] selects the behaviour, [target] is the captured receiver it works on.
 */
class DispatchingCallback(
    val target: Any,
    val kind:   Int,
) : NestedScrollView.OnScrollChangeListener,
    FailablePredicate<Any?, Throwable>,
    Function<Any?, Any?>,
    FailableIntPredicate<Throwable>,
    FailableLongPredicate<Throwable>,
    TabConfigurationStrategy,
    ObservableOnSubscribe<Any>,
    FailablePredicateDefaults.AllPredicates,
    sdk.pendo.io.r5.e_2<Any?>,
    ActivityResultCallback<ActivityResult>,
    sdk.pendo.io.p7.c_2.c_3,
    PendoFloatingVisualGuideView.OnFloatingGuideListener,
    sdk.pendo.io.y2.r_2.c_2,
    Function4<Any?, Any?, Any?, Any?, Any?>
{

    // Reached only from kind 23 of apply. It casts input to a RequestPair, makes sure the shared
    // DetailRepository exists, then runs the request's url, params and multiPart through it. The
    // result must be a MutableLiveData, or the final cast throws ClassCastException.
    private fun fetchDetail(input: Any?): androidx.lifecycle.MutableLiveData<*> {
        val viewModel = target as DetailViewModel
        val request = input as ApiRequest
        // Checking outside the lock skips locking once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating and assigning
        // their own instance.
        if (DetailRepository.instance == null) {
            synchronized(DetailRepository::class.java) {
                if (DetailRepository.instance == null) {
                    DetailRepository.instance = DetailRepository()
                }
            }
        }
        val baseRepository = DetailRepository.instance!!
        return baseRepository.execute(request.url, request.params, request.multiPart) as androidx.lifecycle.MutableLiveData<*>
    }

    // Same lazy shared-instance pattern as fetchDetail, applied to SummaryRepository and reached
    // from kind 24.
    private fun fetchSummary(input: Any?): androidx.lifecycle.MutableLiveData<*> {
        val viewModel = target as SummaryViewModel
        val request = input as ApiRequest
        if (SummaryRepository.instance == null) {
            synchronized(SummaryRepository::class.java) {
                if (SummaryRepository.instance == null) {
                    SummaryRepository.instance = SummaryRepository()
                }
            }
        }
        val baseRepository = SummaryRepository.instance!!
        return baseRepository.execute(request.url, request.params, request.multiPart) as androidx.lifecycle.MutableLiveData<*>
    }

    // Same lazy shared-instance pattern as fetchDetail, applied to OverviewRepository and reached
    // from kind 25.
    private fun fetchOverview(input: Any?): androidx.lifecycle.MutableLiveData<*> {
        val viewModel = target as OverviewViewModel
        val request = input as ApiRequest
        if (OverviewRepository.instance == null) {
            synchronized(OverviewRepository::class.java) {
                if (OverviewRepository.instance == null) {
                    OverviewRepository.instance = OverviewRepository()
                }
            }
        }
        val baseRepository = OverviewRepository.instance!!
        return baseRepository.execute(request.url, request.params, request.multiPart) as androidx.lifecycle.MutableLiveData<*>
    }

    // Same lazy shared-instance pattern as fetchDetail, applied to HistoryRepository and reached
    // from kind 26.
    private fun fetchHistory(input: Any?): androidx.lifecycle.MutableLiveData<*> {
        val viewModel = target as HistoryViewModel
        val request = input as ApiRequest
        if (HistoryRepository.instance == null) {
            synchronized(HistoryRepository::class.java) {
                if (HistoryRepository.instance == null) {
                    HistoryRepository.instance = HistoryRepository()
                }
            }
        }
        val baseRepository = HistoryRepository.instance!!
        return baseRepository.execute(request.url, request.params, request.multiPart) as androidx.lifecycle.MutableLiveData<*>
    }

    // Same lazy shared-instance pattern as fetchDetail, applied to CatalogRepository. apply's else
    // branch lands here, so any kind outside 12 to 26 ends up here.
    private fun fetchCatalog(input: Any?): androidx.lifecycle.MutableLiveData<*> {
        val viewModel = target as CatalogViewModel
        val request = input as ApiRequest
        if (CatalogRepository.instance == null) {
            synchronized(CatalogRepository::class.java) {
                if (CatalogRepository.instance == null) {
                    CatalogRepository.instance = CatalogRepository()
                }
            }
        }
        val baseRepository = CatalogRepository.instance!!
        return baseRepository.execute(request.url, request.params, request.multiPart) as androidx.lifecycle.MutableLiveData<*>
    }

    // In every branch input is cast to a RequestPair, and its url, params and multiPart are handed
    // to some repository's execute, whose return value becomes the result. Kinds 12, 13, 16 and 21
    // use the view model's own baseRepository. Kinds 14, 15 and 17 to 20 pick a loader class, and
    // kinds 22 to 26 and the rest use lazily created shared instances.
    override fun apply(input: Any?): Any? = when (kind) {
        12 -> {
            val viewModel = target as FeedViewModel
            val request = input as ApiRequest
            viewModel.baseRepository.execute(request.url, request.params, request.multiPart)
        }
        13 -> {
            val viewModel = target as ContentListViewModel
            val request = input as ApiRequest
            val url = request.url
            val params = request.params
            val multiPart = request.multiPart
            viewModel.baseRepository.execute(url, params, multiPart)
        }
        14 -> {
            val viewModel = target as ContentViewModel
            val request = input as ApiRequest
            val type = request.type
            // Declared lateinit because each branch assigns it. Its request.type must be
            // PEOPLE_FETCH or PEOPLE_FILTER_FETCH, otherwise reading it on the execute line throws
            // UninitializedPropertyAccessException.
            lateinit var baseRepository: BaseRepository
            if (type == PeopleRequestType.PEOPLE_FETCH) {
                if (PeopleRepository.instance == null) {
                    PeopleRepository.instance = PeopleRepository()
                }
                // The request runs on this newly constructed PeopleRepository; the static instance
                // ensured above is only created, not used here.
                baseRepository = PeopleRepository()
            } else if (type == PeopleRequestType.PEOPLE_FILTER_FETCH) {
                if (PeopleFilterRepository.instance == null) {
                    PeopleFilterRepository.instance = PeopleFilterRepository()
                }
                baseRepository = PeopleFilterRepository()
            }
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        15 -> {
            val viewModel = target as PeopleViewModel
            val request = input as ApiRequest
            // Only PEOPLE_FETCH assigns baseRepository. Any other request.type leaves it unset,
            // and the execute line then throws UninitializedPropertyAccessException.
            lateinit var baseRepository: BaseRepository
            if (request.type == PeopleRequestType.PEOPLE_FETCH) {
                if (PeopleRepository.instance == null) {
                    PeopleRepository.instance = PeopleRepository()
                }
                baseRepository = PeopleRepository()
            }
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        16 -> {
            val viewModel = target as SearchViewModel
            val request = input as ApiRequest
            viewModel.baseRepository.execute(request.url, request.params, request.multiPart)
        }
        17 -> {
            val viewModel = target as UserContentsViewModel
            val request = input as ApiRequest
            if (UserAllContentsLoader.instance == null) {
                UserAllContentsLoader.instance = UserAllContentsLoader()
            }
            val baseRepository = UserAllContentsLoader()
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        18 -> {
            val viewModel = target as EndorsementViewModel
            val request = input as ApiRequest
            if (LikeUnlikeEndorsement.instance == null) {
                LikeUnlikeEndorsement.instance = LikeUnlikeEndorsement()
            }
            val baseRepository = LikeUnlikeEndorsement()
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        19 -> {
            val viewModel = target as ProfileConnectionsViewModel
            val request = input as ApiRequest
            val type = request.type
            // The type picks the loader. For example, PROFILE_FOLLOW gives ProfileFollowRepository
            // and PROFILE_FAVORITE gives ProfileFavoriteRepository, while any other type falls
            // through to UserInfoLoader. The val is assigned exactly once on every path, so no
            // lateinit is needed.
            val baseRepository: BaseRepository
            if (type == ProfileRequestType.PROFILE_FAVORITE) {
                if (ProfileFavoriteRepository.instance == null) {
                    ProfileFavoriteRepository.instance = ProfileFavoriteRepository()
                }
                baseRepository = ProfileFavoriteRepository()
            } else if (type == ProfileRequestType.PROFILE_FOLLOW) {
                if (ProfileFollowRepository.instance == null) {
                    ProfileFollowRepository.instance = ProfileFollowRepository()
                }
                baseRepository = ProfileFollowRepository()
            } else {
                if (UserInfoLoader.instance == null) {
                    UserInfoLoader.instance = UserInfoLoader()
                }
                baseRepository = UserInfoLoader()
            }
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        20 -> {
            val viewModel = target as ProfileViewModel
            val request = input as ApiRequest
            val type = request.type
            // PROFILE_FETCH and every type not listed both resolve to UserInfoLoader; only
            // PROFILE_FAVORITE and PROFILE_FOLLOW choose a different loader.
            val baseRepository: BaseRepository
            if (type == ProfileRequestType.PROFILE_FETCH) {
                if (UserInfoLoader.instance == null) {
                    UserInfoLoader.instance = UserInfoLoader()
                }
                baseRepository = UserInfoLoader()
            } else if (type == ProfileRequestType.PROFILE_FAVORITE) {
                if (ProfileFavoriteRepository.instance == null) {
                    ProfileFavoriteRepository.instance = ProfileFavoriteRepository()
                }
                baseRepository = ProfileFavoriteRepository()
            } else if (type == ProfileRequestType.PROFILE_FOLLOW) {
                if (ProfileFollowRepository.instance == null) {
                    ProfileFollowRepository.instance = ProfileFollowRepository()
                }
                baseRepository = ProfileFollowRepository()
            } else {
                if (UserInfoLoader.instance == null) {
                    UserInfoLoader.instance = UserInfoLoader()
                }
                baseRepository = UserInfoLoader()
            }
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        21 -> {
            val viewModel = target as TopicViewModel
            val request = input as ApiRequest
            viewModel.baseRepository.execute(request.url, request.params, request.multiPart)
        }
        22 -> {
            val viewModel = target as ListingViewModel
            val request = input as ApiRequest
            // Double-checked creation of the shared ListingRepository, as in fetchDetail. Unlike
            // the branches above, the request then runs on that shared instance itself.
            if (ListingRepository.instance == null) {
                synchronized(ListingRepository::class.java) {
                    if (ListingRepository.instance == null) {
                        ListingRepository.instance = ListingRepository()
                    }
                }
            }
            val baseRepository = ListingRepository.instance!!
            baseRepository.execute(request.url, request.params, request.multiPart)
        }
        23 -> fetchDetail(input)
        24 -> fetchSummary(input)
        25 -> fetchOverview(input)
        26 -> fetchHistory(input)
        else -> fetchCatalog(input)
    }

    // The four arguments are results for featured sites, my sites, popular sites and site
    // categories, in that fixed order. The loading flag is cleared first, whatever the outcome.
    // Each field of the SiteDashboard is filled only when its source is a Success, so failed
    // sources leave their fields unset. For example, if only featuredSite succeeded, the result is
    // a dashboard holding only featuredSites.
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        val viewModel = target as VideoDashboardBetaViewModel
        val featuredSite = t1 as ResourceState
        val mySites = t2 as ResourceState
        val popularSite = t3 as ResourceState
        val siteCategories = t4 as ResourceState
        viewModel.setLoading(false)

        val combined = SiteDashboard()
        if (featuredSite is Resource) combined.featuredSites  = featuredSite.data as SiteSearch
        if (mySites is Resource) combined.mySites             = mySites.data as SiteSearch
        if (popularSite is Resource) combined.popularSites    = popularSite.data as SiteSearch
        if (siteCategories is Resource) combined.siteCategories = siteCategories.data as SiteResult
        // Only when every source failed is the first error passed on instead of the combined data
        return if (featuredSite is ResourceError && mySites is ResourceError &&
            popularSite is ResourceError && siteCategories is ResourceError
        ) featuredSite.error!! else combined
    }

    // Dispatch covers kinds 0, 1, 2, 5 and 6, and every other kind is handled as the
    // NetworkActivity passcode result.
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {                           // CreateQuestionActivity
                val act = target as CreateQuestionActivity
                val r = result as ActivityResult
                // Missing data, or an isFromWriteQuestion extra that is absent or false, leaves
                // the activity open. Otherwise the same intent is passed back under result code
                // 300 and the activity closes.
                r.data?.let { data ->
                    if (data.getBooleanExtra("isFromWriteQuestion", false)) {
                        act.setResult(300, r.data)
                        act.finish()
                    }
                }
            }
            1 -> {                           // QuestionDetailActivity
                val act = target as QuestionDetailActivity
                val r   = result as ActivityResult
                // Only result code 300 with isFromDeleteQuestion set is handled. A missing
                // questionItem parcel skips the whole block.
                if (r.resultCode == 300) {
                    val data = r.data
                    if (data != null && data.getBooleanExtra("isFromDeleteQuestion", false)) {
                        val item = data.getParcelableExtra<QuestionDetailResponse>("questionItem")
                        item?.let {
                            // The returned question is compared with the question this screen's
                            // current question duplicates. A match closes the screen passing the
                            // item along; any other id, including a null duplicate, closes it with
                            // false and null.
                            val dupId = act.viewModel2.questionDetailResponse?.duplicateOf?.questionId
                            if (it.questionId == dupId) act.finishWithDeletedQuestion(true, it)
                            else act.finishWithDeletedQuestion(false, null)
                        }
                    }
                }
            }
            2 -> {                           // DraleLorActivityFragment
                DraleLorActivityFragment.onAwardDetailResult(
                    target as DraleLorActivityFragment,
                    result as ActivityResult
                )
            }
            5 -> {                           // ManageAwardListShowAllFragment
                (target as ManageAwardListShowAllFragment).handleDelegateResult(
                    result as ActivityResult
                )
            }
            6 -> {                           // NominationColleagueShowAllFragment
                (target as NominationColleagueShowAllFragment).handleActivityResult(
                    result as ActivityResult
                )
            }
            else -> {
                // Every kind not listed above lands here, so target must be a NetworkActivity.
                val activity = target as NetworkActivity
                val data  = result as ActivityResult

                val passCodeFragment = activity.passCodeFragment
                // The passcode dialog is dismissed only when it is currently added.
                if (passCodeFragment.isAdded) {
                    passCodeFragment.dismiss()
                }
                val resultCode = data.resultCode
                AppLog.info("Login", "Passcode_logs Passcode onActivityResult  result code $resultCode")
                // On success the passcode flags are reset and the stored time is set to 0 before
                // deciding on navigation.
                if (resultCode == Activity.RESULT_OK) {
                    AppUtils.showHeader = false
                    AppUtils.passcodeCancelled = false
                    SettingsStore.setCurrentTime(0L)

                    Objects.toString(activity.intent.extras)
                    AppLog.info("Login", "Passcode_logs before home intent RESULT_OK")
                    // Home_BaseActivity is opened and this activity finished only when
                    // AppUtils.enabledFlag is set and the launching intent lacks a true from_GCM
                    // extra. Otherwise the activity stays open after a successful passcode.
                    if (AppUtils.enabledFlag &&
                        !activity.intent.getBooleanExtra("from_GCM", false)
                    ) {
                        val intent = Intent(activity, Home_BaseActivity::class.java)
                        intent.putExtra("homeFirstLaunch", "yes")
                        intent.putExtra("comingFromPassCode", true)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    // The cancelled flag is set before finishing, then a close event with
                    // isFinishActivity true is published.
                    AppUtils.passcodeCancelled = true
                    AppLog.info("Login", "Passcode_logs unable to authenticate or cancelled ")
                    activity.finish()

                    val closeEvent = EventCloseNetworkActivity()
                    closeEvent.isFinishActivity = true
                    // AppPreferences is created lazily under a class lock, with the same double
                    // check as the repositories. Its storage is cast to a PublishSubject, which
                    // gives the event only to observers subscribed at the time onNext is called.
                    if (AppPreferences.instance == null) {
                        synchronized(AppPreferences::class.java) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = AppPreferences(0)
                            }
                        }
                    }
                    (AppPreferences.instance!!.storage as PublishSubject<Any>).onNext(closeEvent)
                }
            }
        }
    }

    // The tab text comes from the target for each tab position.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // For both fragment kinds the same title is set on the tab and also passed through the
            // fragment's tabLayout setTabTitle.
            3 -> {               // DraleLorFragment
                val frag = target as DraleLorFragment
                tab.setText(frag.getTabTitle(position))
                frag.binding.tabLayout.setTabTitle(tab, frag.getTabTitle(position))
            }
            4 -> {               // DelegateNominatedAwardFragment
                val frag = target as DelegateNominatedAwardFragment
                tab.setText(frag.getTabTitle(position))
                frag.binding.tabLayout.setTabTitle(tab, frag.getTabTitle(position))
            }
            else -> {                         // HomeShowAllActivity
                val act = target as HomeShowAllActivity
                // Only position 0 gets the celebrations title; every other position, for example 1
                // or 2, gets the new hires title.
                if (position == 0) {
                    tab.setText(act.getString(R.string.people_celebrations))
                } else {
                    tab.setText(act.getString(R.string.people_new_hires))
                }
            }
        }
    }

    // target must itself be a FailablePredicate. The evaluation is forwarded to
    // FailablePredicateDefaults.e together with value.
    @Throws(Throwable::class)
    override fun test(value: Any?): Boolean =
        FailablePredicateDefaults.e(target as FailablePredicate<Any?, Throwable>, value)

    // Composition wraps this object, not target, so composed predicates still dispatch through
    // this class.
    override fun and(post: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> = FailablePredicateDefaults.a(this, post)

    override fun or(alt: FailablePredicate<in Any?, Throwable>):  FailablePredicate<Any?, Throwable> = FailablePredicateDefaults.c(this, alt)

    // This negate belongs to the object-predicate interface; the int and long variants are named
    // negate_2 and negate_3 further down.
    override fun negate(): FailablePredicateDefaults.AllPredicates = FailablePredicateDefaults.b(this)

    // target must be a FailableIntPredicate; the int value and target are forwarded to
    // CacheRefresher.e.
    override fun test(v: Int): Boolean =
        CacheRefresher.e(target as FailableIntPredicate<Throwable>, v)

    // target must be a FailableLongPredicate; the long value and target are forwarded to
    // ContentRatingFetcher.e.
    override fun test(v: Long): Boolean =
        ContentRatingFetcher.e(target as FailableLongPredicate<Throwable>, v)

    override fun and(post: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> = CacheRefresher.a(this, post)

    override fun and(post: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> = ContentRatingFetcher.a(this, post)

    // A class can declare only one parameterless negate(). These int and long variants therefore
    // carry other names and are plain methods, not overrides.
    fun negate_2(): FailableIntPredicate<Throwable> = CacheRefresher.b(this)

    fun negate_3(): FailableLongPredicate<Throwable> = ContentRatingFetcher.b(this)

    override fun or(alt: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> = CacheRefresher.c(this, alt)

    override fun or(alt: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> = ContentRatingFetcher.c(this, alt)

    // Each kind pairs target with the argument t, both cast to the types the chosen sdk.pendo.io
    // helper takes. Kinds 3 and 6 to 11 are listed, and any other kind treats target as a
    // PendoFloatingVisualGuideView. JSONException is declared so Java callers can handle it.
    @Throws(JSONException::class)
    override fun accept(t: Any?) {
        when (kind) {
            3 -> GuidesManager.e(target as GuideModel, t as GuideStatus?)
            6 -> VisualGuideBase.g(target as PendoCommand, t as Boolean?)
            7 -> PendoGateActivity.b(target as String, t as String?)
            8 -> sdk.pendo.io.e9.a_2.e(target as JSONObject, t as Boolean?)
            // t is passed on without a cast, while target must be an Activity.
            9 -> sdk.pendo.io.f9.d_2.I(target as Activity, t)
            // In this branch the roles are swapped: target carries the Intent and the argument t
            // is the Activity.
            10 -> {
                val intent = target as Intent
                sdk.pendo.io.g9.c_2.b(t as Activity?, intent)
            }
            11 -> sdk.pendo.io.o8.c_2.a(target as sdk.pendo.io.o8.c_2, t as sdk.pendo.io.t6.a_2?)
            else -> PendoFloatingVisualGuideView.c(target as PendoFloatingVisualGuideView, t as PendoCommand?)
        }
    }

    // Forwards the animator to VisualAnimationManager.f together with target cast to
    // VisualAnimationManager.
    override fun a(animator: Animator) {
        VisualAnimationManager.f(target as VisualAnimationManager, animator)
    }

    // Returns whatever sdk.pendo.io.z2.b_2.c produces from target and e; target must be an
    // instance of sdk.pendo.io.y2.r_2.
    override fun a(e: sdk.pendo.io.y2.e_2): sdk.pendo.io.y2.r_2 = sdk.pendo.io.z2.b_2.c(
        target as sdk.pendo.io.y2.r_2,
        e
    )

    // Hands the view that failed to show to the PendoFloatingVisualGuideManager held in target.
    override fun onShowFailed(view: PendoFloatingVisualGuideView) {
        PendoFloatingVisualGuideManager.a(
            target as PendoFloatingVisualGuideManager,
            view
        )
    }

    // Each branch starts an asynchronous Retrofit call and returns at once. The callback object it
    // enqueues feeds the emitter later.
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            7 -> {
                val swipe = target as VideoRepository
                // If apiInterface or the returned call is null, nothing is enqueued and this
                // method sends nothing to the emitter.
                val call = swipe.apiInterface?.getVideoFileLanguages()

                (call as Call<Any?>?)?.enqueue(ResponseCallback(emitter, swipe, 1))
            }
            // Here target is already a Retrofit Call, and it is enqueued as is.
            10 -> {
                (target as Call<Any>).enqueue(RetrofitEmitterCallback(emitter, 3))
            }
            else -> {
                // Kinds other than 7 and 10 expect an UploadKeyRepository. If its apiInterface is
                // null, no request is made.
                val repository = target as UploadKeyRepository
                // Timestamp parameter so the request is not served from a cache
                val map = HashMap<String, Long>()
                // The value is the current epoch time in milliseconds, so each call sends a
                // different query value.
                map["_"] = System.currentTimeMillis()
                repository.apiInterface?.getUploadKey(map)
                    ?.enqueue(UploadKeyCallback(0, repository, emitter))
            }
        }
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Runs on every scroll of the event detail page. It re-enables the pull-to-refresh layout
        // and stops any refresh indicator, then sets the snackbar text view's visibility.
        val fragment = target as EventDetailFragment
        // The nullable cast lets a missing refresh layout skip the block. The lookup is repeated
        // for each property set.
        if ((fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout?) != null) {
            (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout)
                .isEnabled = true
            (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout)
                .setRefreshing(false)
        }
        // The snackbar text view is set to GONE for any scrollY; the branch only decides whether
        // SettingsStore.getInstance() is called first. That view must be present, because the
        // non-null cast throws NullPointerException when the lookup returns null.
        if (scrollY > 0) {
            (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
        } else {
            SettingsStore.getInstance()
            (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
        }
    }
}
