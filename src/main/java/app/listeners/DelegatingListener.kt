/*
 * Adapts one object to many unrelated callback interfaces: scrolling, bottom navigation, activity
 * results, Rx subscription, tab titles, Rx and arch functions, script context actions, analytics,
 * OkHttp listener creation and failable predicates. The integer kind picks the branch inside
 * methods that serve several uses, and target is cast to whatever type that branch needs, so a
 * kind paired with the wrong target fails with ClassCastException at the cast. Methods that never
 * read kind use target the same way for every instance. The only state of its own is the two
 * constructor fields, but some branches write static repository slots and
 * DialogState.selectedItemId.
 */
package app.listeners

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.dialogs.DialogState
import app.dispatch.BiPredicateDispatch
import app.dispatch.DoublePredicateDispatch
import app.upload.UploadKeyCallback as OrgChartCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.content_detail.event.EventLocationFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment
import com.oblalin.aurora.zeus.show_all.HomeShowAllActivity
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import app.config.AppConfig
import data.ItemRepository
import directory.PeopleFilterHolder
import directory.PeopleHolder
import events.EventHolder
import external.sdk.pendo.io.mozilla.javascript.ContextAction
import external.sdk.pendo.io.mozilla.javascript.JavaAdapter
import external.sdk.pendo.io.mozilla.javascript.Script
import external.sdk.pendo.io.mozilla.javascript.tools.shell.Global
import external.sdk.pendo.io.mozilla.javascript.Context as JsContext
import favorites.FavoriteRepository
import favorites.FollowRepository
import feed.FeedHolder
import io.harness.cfsdk.cloud.analytics.AnalyticsManager
import io.harness.cfsdk.cloud.analytics.AnalyticsPublisherServiceCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function5
import java.util.HashMap
import kotlin.jvm.functions.Function5 as KotlinFunction5
import locator.RepositoryLocator
import news.CustomFieldCallback
import news.CustomFieldRepository
import news.NewsPagedRepository
import news.NewsRepository
import okhttp3.EventListener
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableDoublePredicate
import organization.EventOrgHolder
import organization.GroupOrgHolder
import organization.ItemOrgHolder
import organization.PeopleOrgHolder
import organization.ProfileOrgHolder
import orgchart.HelperHolder
import people.PeopleFilterRepository
import people.PeopleListRepository
import profile.FavoriteHolder
import profile.FollowHolder
import profile.NewsHolder
import profile.ProfileHolder
import provider.RepositoryProvider
import repository.BaseRepository
import request.PeopleRequestType
import request.ProfileRequestType
import request.RequestPair
import search.SearchHolder
import app.upload.UploadKeyRepository as TokenHolder
import upload.UploadHolder

/**
 * Shared callback implementation: [kind] selects the behaviour and [target] is the object it acts on.
 */
class DelegatingListener(@JvmField val target: Any, @JvmField val kind: Int) :
    NestedScrollView.OnScrollChangeListener, BottomNavigationView.OnNavigationItemSelectedListener,
    ActivityResultCallback<Any>, ObservableOnSubscribe<Any>, TabConfigurationStrategy,
    Function5<Any, Any, Any, Any, Any, Any>, androidx.arch.core.util.Function<Any?, Any?>,
    ContextAction, AnalyticsPublisherServiceCallback, EventListener.Factory,
    FailableBiPredicate<Any?, Any?, Throwable>, FailableDoublePredicate<Throwable> {

    /**
     * Turns a RequestPair into the result of a repository fetch, with kind choosing the
     * repository. Kinds 8, 9 and 18 use the holder's own baseRepository, and the other kinds take
     * one from RepositoryProvider, RepositoryLocator or a repository class. Every branch casts
     * target first, so that cast also checks the pairing of kind and target. Any kind outside 8 to
     * 22 falls through to the EventOrgHolder branch at the end.
     */
    override fun apply(o1: Any?): Any? {
        return when (kind) {
            8 -> {
                val f = target as FeedHolder
                val pair = o1 as RequestPair
                f.baseRepository.fetchValue(pair.url, pair.multiPart)
            }
            9 -> {
                val f = target as SearchHolder
                val pair = o1 as RequestPair
                f.baseRepository.fetchValue(pair.url, pair.multiPart)
            }
            10 -> {
                val f = target as PeopleHolder
                val pair = o1 as RequestPair
                // Left unassigned for other request types, so reading it throws.
                lateinit var baseRepository: BaseRepository
                // The list repository comes from RepositoryProvider, and the !! throws
                // NullPointerException if the provider returns null.
                if (pair.type == PeopleRequestType.PEOPLE_FETCH) {
                    baseRepository = RepositoryProvider.getPeopleListRepository()!!
                } else if (pair.type == PeopleRequestType.PEOPLE_FILTER_FETCH) {
                    if (PeopleFilterRepository.instance == null) {
                        PeopleFilterRepository.instance = PeopleFilterRepository()
                    }
                    baseRepository = PeopleFilterRepository()
                }
                baseRepository.fetchValue(pair.url, pair.multiPart)
            }
            11 -> {
                val f = target as PeopleFilterHolder
                val pair = o1 as RequestPair
                // Left unassigned for other request types, so reading it throws.
                lateinit var baseRepository: PeopleListRepository
                if (pair.type == PeopleRequestType.PEOPLE_FETCH) {
                    baseRepository = RepositoryProvider.getPeopleListRepository()!!
                }
                baseRepository.fetchValue(pair.url, pair.multiPart)
            }
            // The holder and the pair go to the static UploadHolder.fetch, which decides how the
            // request runs.
            12 -> UploadHolder.fetch(target as UploadHolder, o1 as RequestPair)
            13 -> {
                val f = target as NewsHolder
                val pair = o1 as RequestPair
                if (NewsRepository.instance == null) {
                    NewsRepository.instance = NewsRepository()
                }
                val repo = NewsRepository()
                repo.fetchValue(pair.url, pair.multiPart)
            }
            14 -> {
                val f = target as FavoriteHolder
                val pair = o1 as RequestPair
                // Only PROFILE_FAVORITE uses a FavoriteRepository. Every other profile request
                // type goes to the default repository from RepositoryLocator, which throws if that
                // is null.
                val repo: BaseRepository = if (pair.type == ProfileRequestType.PROFILE_FAVORITE) {
                    if (FavoriteRepository.instance == null) {
                        FavoriteRepository.instance = FavoriteRepository()
                    }
                    FavoriteRepository()
                } else {
                    RepositoryLocator.getDefaultRepository()!!
                }
                repo.fetchValue(pair.url, pair.multiPart)
            }
            15 -> {
                val f = target as FollowHolder
                val pair = o1 as RequestPair
                if (NewsPagedRepository.instance == null) {
                    NewsPagedRepository.instance = NewsPagedRepository()
                }
                val repo = NewsPagedRepository()
                repo.fetchValue(pair.url, pair.multiPart)
            }
            16 -> {
                val f = target as ProfileHolder
                val pair = o1 as RequestPair
                // Three-way choice: favourites and follows each get their own repository type, and
                // every other type uses the locator's default repository.
                val repo: BaseRepository = when (pair.type) {
                    ProfileRequestType.PROFILE_FAVORITE -> {
                        if (FavoriteRepository.instance == null) {
                            FavoriteRepository.instance = FavoriteRepository()
                        }
                        FavoriteRepository()
                    }
                    ProfileRequestType.PROFILE_FOLLOW -> {
                        if (FollowRepository.instance == null) {
                            FollowRepository.instance = FollowRepository()
                        }
                        FollowRepository()
                    }
                    else -> RepositoryLocator.getDefaultRepository()!!
                }
                repo.fetchValue(pair.url, pair.multiPart)
            }
            17 -> {
                val f = target as HelperHolder
                val pair = o1 as RequestPair
                // Unlike the other branches, this one passes only pair.body and ignores url and
                // multiPart, because the org chart call takes a request body.
                f.repository.fetchOrgChart(pair.body)
            }
            18 -> {
                val f = target as EventHolder
                val pair = o1 as RequestPair
                f.baseRepository.fetchValue(pair.url, pair.multiPart)
            }
            19 -> {
                val f = target as PeopleOrgHolder
                val pair = o1 as RequestPair
                RepositoryProvider.getPeopleRepository()!!.fetchValue(pair.url, pair.multiPart)
            }
            20 -> {
                val f = target as ProfileOrgHolder
                val pair = o1 as RequestPair
                RepositoryLocator.getProfileRepository()!!.fetchValue(pair.url, pair.multiPart)
            }
            21 -> {
                val f = target as ItemOrgHolder
                val pair = o1 as RequestPair
                // Double-checked creation: the outer check skips the lock once the instance
                // exists, and the inner check under the class lock stops two threads that both saw
                // null from each creating one. The fetch then runs on that shared instance.
                if (ItemRepository.instance == null) {
                    synchronized(ItemRepository::class.java) {
                        if (ItemRepository.instance == null) {
                            ItemRepository.instance = ItemRepository()
                        }
                    }
                }
                ItemRepository.instance!!.fetchValue(pair.url, pair.multiPart)
            }
            22 -> {
                val f = target as GroupOrgHolder
                val pair = o1 as RequestPair
                RepositoryProvider.getGroupRepository()!!.fetchValue(pair.url, pair.multiPart)
            }
            else -> {
                val f = target as EventOrgHolder
                val pair = o1 as RequestPair
                RepositoryLocator.getEventRepository()!!.fetchValue(pair.url, pair.multiPart)
            }
        }
    }

    /**
     * Forwards the five Rx arguments unchanged to the Kotlin Function5 held in target and ignores
     * kind. The generic cast is unchecked, so a wrong target type only fails at the cast or inside
     * invoke.
     */
    override fun apply(o1: Any, o2: Any, o3: Any, o4: Any, o5: Any): Any {
        val f = target as KotlinFunction5<Any, Any, Any, Any, Any, Any>
        return f.invoke(o1, o2, o3, o4, o5)
    }

    /**
     * The combination logic is in BiPredicateDispatch, with this instance as the left operand.
     */
    override fun and(predicate: FailableBiPredicate<in Any?, in Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> =
        BiPredicateDispatch.and(this, predicate)

    /**
     * Same pattern for the double predicate, handled by DoublePredicateDispatch.
     */
    override fun and(predicate: FailableDoublePredicate<Throwable>?): FailableDoublePredicate<Throwable> =
        DoublePredicateDispatch.and(this, predicate)

    /**
     * Ignores the call and returns the same target listener for every call, so all calls made
     * through this factory share one EventListener.
     */
    override fun create(call: okhttp3.Call): EventListener = target as EventListener

    // Both predicate interfaces declare negate(); the negated instance is itself a DelegatingListener
    // and so serves as the negation for either interface.
    override fun negate(): DelegatingListener = DoublePredicateDispatch.negate(this) as DelegatingListener

    /**
     * Passes the status flag, with target cast to AnalyticsManager, to a static helper on that
     * class.
     */
    override fun onAnalyticsSent(status: Boolean) {
        AnalyticsManager.a(target as AnalyticsManager, status)
    }

    override fun onActivityResult(result: Any) {
        val f = target as WritePostActivity
        val activityResult = result as ActivityResult
        // -1 is Activity.RESULT_OK. Only a successful result closes the post screen, and a
        // cancelled result (0) or any other code leaves it open.
        if (activityResult.resultCode == -1) {
            f.finish()
        }
    }

    override fun or(predicate: FailableBiPredicate<in Any?, in Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> =
        BiPredicateDispatch.or(this, predicate)

    override fun or(predicate: FailableDoublePredicate<Throwable>?): FailableDoublePredicate<Throwable> =
        DoublePredicateDispatch.or(this, predicate)

    /**
     * Kind 24 runs the Script in target through a JavaAdapter helper, and every other kind runs a
     * Global helper on target. Each gets the current script Context.
     */
    override fun run(context: JsContext): Any? {
        return when (kind) {
            24 -> JavaAdapter.a(target as Script, context)
            else -> Global.a(target as Global, context)
        }
    }

    /**
     * Gets its result from DoublePredicateDispatch.negatedTest applied to the predicate held in
     * target, not from this instance's own logic.
     */
    override fun test(d: Double): Boolean = DoublePredicateDispatch.negatedTest(target as FailableDoublePredicate<*>, d)

    /**
     * Same for two arguments, using BiPredicateDispatch.negatedTest on the predicate in target.
     */
    override fun test(o1: Any?, o2: Any?): Boolean =
        BiPredicateDispatch.negatedTest(target as FailableBiPredicate<*, *, *>, o1, o2)

    /**
     * Kind 4 requests custom field data, and every other kind requests an upload key. In both
     * cases the emitter is handed to the enqueued callback, which is where results reach the Rx
     * subscriber. If the API or the call is null, nothing is enqueued and this method never
     * signals the emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        if (kind != 4) {
            val f = target as TokenHolder
            val params = HashMap<String, Long>()
            // Sends the current time in milliseconds under the key "_", so each upload key request
            // carries a different parameter value.
            params["_"] = System.currentTimeMillis()
            val restApi = f.apiInterface
            if (restApi != null) {
                val call = restApi.getUploadKey(params)
                // The 28 passed here is the callback's own kind selector, not this listener's
                // kind.
                call?.enqueue(OrgChartCallback(28, f, emitter))
            }
        } else {
            val f = target as CustomFieldRepository
            val restApi = f.restApi
            if (restApi != null) {
                val call = restApi.getCustomFieldData()
                call?.enqueue(CustomFieldCallback(f, emitter, 0))
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Kind 0 is the event location screen. Both scroll branches hide the location snackbar
        // text, so any scroll change hides it, and the top branch also calls
        // AppConfig.getInstance() first.
        if (kind == 0) {
            val f = target as EventLocationFragment
            if (scrollY > 0) {
                (f.findCachedViewById(R.id.snackbarTextViewLocation) as CustomTextView_Regular).visibility = View.GONE
            } else {
                AppConfig.getInstance()
                (f.findCachedViewById(R.id.snackbarTextViewLocation) as CustomTextView_Regular).visibility = View.GONE
            }
        } else {
            // Any other kind is the site About screen. Every scroll event re-enables
            // pull-to-refresh and clears its spinner before reporting the scroll position.
            val f = target as SitesDashBoardAboutFragment
            val refresh = f.refreshLayout
            if (refresh != null) {
                refresh.isEnabled = true
                f.refreshLayout!!.isRefreshing = false
            }
            // scrollY greater than 0 means the content has moved off the top, and 0 means it is
            // back at the top. The activity cast and !! throw if the fragment is detached or is
            // hosted by a different activity.
            if (scrollY > 0) {
                val activity = f.activity as NavigationDrawerActivity?
                activity!!.onScrolledFromTop()
            } else {
                val activity = f.activity as NavigationDrawerActivity?
                activity!!.onScrolledToTop()
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val f = target as NavigationDrawerActivity
        // The selected id is stored in the static DialogState before selectItem runs, so it is
        // already recorded while the selection is handled.
        DialogState.selectedItemId = item.itemId
        f.selectItem(item.itemId)
        // Returning true tells the bottom navigation view to show the item as selected.
        return true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val f = target as HomeShowAllActivity
        // Only position 0 gets the celebrations title, and every other position gets the new hires
        // title, so any tab after the second would repeat it.
        if (position == 0) {
            tab.setText(f.getString(R.string.people_celebrations))
        } else {
            tab.setText(f.getString(R.string.people_new_hires))
        }
    }
}
