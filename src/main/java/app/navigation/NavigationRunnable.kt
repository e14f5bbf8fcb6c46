/*
 * Switches the visible screen of a home activity when a bottom tab or drawer entry is chosen,
 * packaged as a Runnable so the switch can be queued and run later. run() casts the activity to
 * one of two Home_BaseActivity types, picks or builds a BaseCommonFragment for menuId, sets the
 * bottom bar and drawer title visibility, and logs an analytics view event for several entries. It
 * then builds one FragmentTransaction that shows, refreshes or adds the target while hiding or
 * removing the other fragments. It commits that transaction, calls the activity's hooks and runs
 * the pending transaction at once. Tab fragments are cached in fields of the activity and reused,
 * while drawer fragments are constructed on each run.
 */
package app.navigation

import app.analytics.AnalyticsManager2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.application.BaseApplication
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.aisera.AiseraFragment
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.launchpad.view.LaunchpadFragment
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.sitelisting.views.SiteGridFragment
import com.oblalin.aurora.sfcore.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.zeus.navigation_drawer.Events.Events_Listing_Fragment
import app.dialogs.FeedEntryPoint
import app.feed.Section
import home.HomeNewFragmentFactory
import app.settings.SettingsStore
import com.oblalin.aurora.survey.ui.SurveyListingFragment as SurveyFactory
import app.evaluation.BackgroundTasks
import theme.ThemeUtils
import analytics.AnalyticsTracker
import app.helpers.AppUtils

class NavigationRunnable(@JvmField val activity: BasePermissionActivity, @JvmField val menuId: Int, @JvmField val loadInBackground: Boolean, @JvmField val klass: Int) : Runnable {
    /**
     * The work touches views and the FragmentManager, which Android requires on the main thread,
     * so run() must execute there. Both branches follow the same steps: choose the fragment and
     * bar visibility, build one transaction, then commit and notify the activity.
     */
    override fun run() {
        // Stays null for an unmatched menuId, which skips the whole transaction block below.
        var fragment: BaseCommonFragment? = null
        // klass selects which Home_BaseActivity implementation drives the navigation.
        when (klass) {
            // Any klass other than 0 falls to the else branch, so only 0 selects this activity
            // type.
            0 -> {
                val context = activity as Home_BaseActivity
                // Bottom-tab entries show bottomNavigationView and hide drawerTitleLayout, and
                // drawer entries further down do the reverse. The !! on these views throws if the
                // activity has not set them yet.
                if (menuId == R.id.menu_home) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    // Only the home entry touches this flag, and it is cleared before the fragment
                    // switch happens.
                    context.homeSelectionPending = false
                    // The returned instance is not used; the event itself goes through
                    // BaseApplication.instance.analytics.
                    AnalyticsManager2.getInstance()
                    val bundle = Bundle()
                    bundle.putString("user_id", ThemeUtils.getCurrentUserId())
                    // The event name passes through AppUtils.toLowerEnglish before logging, and
                    // the Bundle carries only user_id from ThemeUtils.getCurrentUserId().
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_HOMEVIEW"), bundle)
                    // The home fragment is built once and cached on the activity, so the
                    // preference below is read only on the first visit; changing it later does not
                    // swap an existing home fragment.
                    if (context.homeFragment == null) {
                        val mPrefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                        // Reads isMobileTileEnabled from the NextPageTokenPopular preferences with
                        // a default of false, so a missing key leads to HomeFragment.
                        if (mPrefs.getBoolean("isMobileTileEnabled", false)) {
                            context.homeFragment = BackgroundTasks.newInstance("", null, null, false)
                        } else {
                            val fragment1 = HomeFragment()
                            val bundle1 = Bundle()
                            bundle1.putString("siteId", "")
                            fragment1.arguments = bundle1
                            context.homeFragment = fragment1
                        }
                    }
                    fragment = context.homeFragment
                } else if (menuId == R.id.menu_feed) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    AnalyticsManager2.getInstance()
                    val bundle2 = Bundle()
                    bundle2.putString("user_id", ThemeUtils.getCurrentUserId())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_FEEDVIEW"), bundle2)
                    // Only the feed tab sets feedControls in this file, and only to VISIBLE.
                    context.feedControls!!.visibility = View.VISIBLE
                    if (context.feedFragment == null) {
                        // Created once with Section.HOME and cached, so later feed selections
                        // reuse the same instance and its state.
                        context.feedFragment = FeedFragment.newInstance("", "me", Section.HOME, "", "", "")
                    }
                    fragment = context.feedFragment
                } else if (menuId == R.id.menu_sites) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    AnalyticsManager2.getInstance()
                    val bundle3 = Bundle()
                    bundle3.putString("user_id", ThemeUtils.getCurrentUserId())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_SITESVIEW"), bundle3)
                    if (context.siteGridFragment == null) {
                        context.siteGridFragment = SiteGridFragment()
                    }
                    fragment = context.siteGridFragment
                } else if (menuId == R.id.menu_people) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    // The people tab logs no analytics event, unlike the other bottom tabs.
                    if (context.peopleTabFragment == null) {
                        context.peopleTabFragment = PeopleTabFragment()
                    }
                    fragment = context.peopleTabFragment
                } else if (menuId == R.id.menu_notification) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    AnalyticsManager2.getInstance()
                    val bundle4 = Bundle()
                    bundle4.putString("user_id", ThemeUtils.getCurrentUserId())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_NOTIFICATIONSVIEW"), bundle4)
                    if (context.notificationFragment == null) {
                        context.notificationFragment = NotificationFragment()
                    }
                    fragment = context.notificationFragment
                } else if (menuId == R.drawable.favourites_detail) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    AnalyticsManager2.getInstance()
                    val bundle5 = Bundle()
                    bundle5.putString("user_id", ThemeUtils.getCurrentUserId())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_FAVORITESVIEW"), bundle5)
                    fragment = FavouriteBaseFragment()
                    // An empty arguments Bundle is set so the fragment's arguments are non-null.
                    fragment.setArguments(Bundle())
                } else if (menuId == R.drawable.events) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    AnalyticsManager2.getInstance()
                    val bundle6 = Bundle()
                    bundle6.putString("user_id", ThemeUtils.getCurrentUserId())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_EVENTSVIEW"), bundle6)
                    fragment = Events_Activity()
                    fragment.setArguments(Bundle())
                } else if (menuId == R.drawable.ic_question) {
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    context.bottomNavigationView!!.visibility = View.GONE
                    fragment = retrofit2.a_2.j(Bundle(), "home")
                } else if (menuId == R.drawable.ic_survey_icon) {
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    context.bottomNavigationView!!.visibility = View.GONE
                    fragment = SurveyFactory.newInstance("side_navigation", "Home_BaseActivity")
                } else if (menuId == R.drawable.ic_recognition) {
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    context.bottomNavigationView!!.visibility = View.GONE
                    fragment = DraleLorFragment()
                    val bundle = Bundle()
                    bundle.putString("coming_form", "home")
                    fragment.arguments = bundle
                } else if (menuId == R.drawable.must_read) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    AnalyticsManager2.getInstance()
                    val bundle8 = Bundle()
                    bundle8.putString("user_id", ThemeUtils.getCurrentUserId())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_MUSTREADVIEW"), bundle8)
                    // Must-read logs its event and takes its fragment from a companion
                    // newInstance, setting no arguments here.
                    fragment = MustReadFragment.Companion.newInstance()
                } else if (menuId == R.drawable.onboarding) {
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    context.bottomNavigationView!!.visibility = View.GONE
                    val fragment1 = OnboardingContentFragment()
                    val bundle = Bundle()
                    bundle.putString("siteId", "")
                    fragment1.arguments = bundle
                    // Set as a property after construction, unlike siteId, which goes through the
                    // arguments Bundle.
                    fragment1.mixPanelOnBoardingEvent = "onboarding_listing"
                    fragment = fragment1
                } else if (menuId == R.drawable.socialcampaign_big) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    fragment = SocialCampaignFragment()
                    fragment.setArguments(Bundle())
                } else if (menuId == R.drawable.launch_pad_icon) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    fragment = LaunchpadFragment()
                    fragment.setArguments(Bundle())
                } else if (menuId == R.drawable.ic_aisera_icon) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    fragment = AiseraFragment()
                    fragment.setArguments(Bundle())
                }

                // Everything below runs only when some branch matched.
                if (fragment != null) {
                    // selectedMenuId is stored before prepareFragmentSwitch, so that hook and the
                    // back stack name below both see the new id.
                    context.selectedMenuId = menuId
                    context.prepareFragmentSwitch()
                    val fragmentManager = context.supportFragmentManager
                    // One transaction gathers the show or add and all the hide and remove
                    // operations, so the switch is applied together on commit.
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    var isSitesFragmentExistInStack = false
                    // isAdded is true for a cached tab fragment already in the FragmentManager; a
                    // newly constructed drawer fragment takes the else path.
                    if (fragment.isAdded) {
                        val fragments = context.supportFragmentManager.fragments
                        // Scans every fragment in the manager for a SiteListingFragment; finding
                        // one blocks the in-place refresh, so the target is shown instead.
                        for (i in fragments.indices) {
                            if (fragments[i] is SiteListingFragment) {
                                isSitesFragmentExistInStack = true
                                break
                            }
                        }
                        // Refresh in place only when the fragment is showing and no site listing is stacked.
                        if (loadInBackground && fragment.isVisible && !context.skipRefresh && !isSitesFragmentExistInStack) {
                            // Reloads the screen already on display instead of re-showing it. The
                            // transaction is still committed below, so the hide and remove loop
                            // still runs. For example, tapping the feed tab while the feed is
                            // visible, with loadInBackground true and skipRefresh false, refreshes
                            // the feed rather than changing fragments.
                            fragment.refeshScreen()
                        } else {
                            fragmentTransaction.show(fragment)
                        }
                    } else {
                        // A fragment tagged with the same class name, such as one from an earlier
                        // visit to the same drawer entry, is removed so the new instance does not
                        // sit beside it. Choosing favourites twice removes the first
                        // FavouriteBaseFragment and adds the second.
                        if (context.supportFragmentManager.findFragmentByTag(fragment.javaClass.name) != null) {
                            fragmentTransaction.remove(context.supportFragmentManager.findFragmentByTag(fragment.javaClass.name)!!)
                        }
                        // The class name is the tag, which the loop below compares against to
                        // decide what stays visible.
                        fragmentTransaction.add(R.id.container_layout, fragment, fragment.javaClass.name)
                        // The back stack entry is named "home" followed by the decimal value of
                        // selectedMenuId, so an id of 2131362083 gives "home2131362083".
                        fragmentTransaction.addToBackStack("home" + context.selectedMenuId)
                    }
                    // When the target was already added under its class name, its tag matches this
                    // and the loop leaves it untouched.
                    val classNameNew = fragment.javaClass.name
                    @Suppress("UNCHECKED_CAST")
                    for (fragmentForDetach in context.supportFragmentManager.fragments as List<Fragment>) {
                        // Search fragments are handed to the activity's removeSearchFragment
                        // instead of this transaction, whatever their tag.
                        if (fragmentForDetach is AutoCompleteSearchFragment || fragmentForDetach is CoveoSearchFragment) {
                            context.removeSearchFragment(fragmentForDetach)
                        } else if (fragmentForDetach.isAdded && fragmentForDetach.tag == null) {
                            fragmentTransaction.remove(fragmentForDetach)
                        } else if (fragmentForDetach.isAdded && !fragmentForDetach.tag!!.equals(classNameNew)) {
                            fragmentTransaction.hide(fragmentForDetach)
                        }
                    }
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state, accepting that this transaction may not be restored.
                    fragmentTransaction.commitAllowingStateLoss()
                    // These hooks run after commit but before the pending transaction is executed,
                    // so at this point the FragmentManager may not yet reflect the switch.
                    context.onFragmentTransactionCommitted()
                    context.setActiveFragment(fragment)
                    context.refreshNavigationState()
                    // executePendingTransactions runs the committed transaction synchronously, so
                    // when run() returns the new fragment is attached and the others are hidden or
                    // removed.
                    context.supportFragmentManager.executePendingTransactions()
                    context.supportFragmentManager.executePendingTransactions()
                    // The header is hidden after the switch only for this one drawer entry, and
                    // only in this branch.
                    if (context.selectedMenuId == R.drawable.ic_aisera_icon) {
                        context.headerView!!.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Same flow as the branch above for the other Home_BaseActivity type, with
                // fragments from a second set of packages. In this branch every logged event takes
                // user_id from SettingsStore.getPeopleIdFallback() instead of ThemeUtils.
                val context = activity as com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
                if (menuId == R.id.menu_home) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    context.homeSelectionPending = false
                    AnalyticsTracker.getInstance()
                    val bundle = Bundle()
                    bundle.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_HOMEVIEW"), bundle)
                    if (context.homeFragment == null) {
                        // Home is built by HomeNewFragmentFactory with no preference check, and
                        // cached like the other tabs.
                        context.homeFragment = HomeNewFragmentFactory.newInstance("", null)
                    }
                    fragment = context.homeFragment
                } else if (menuId == R.id.menu_feed) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    AnalyticsTracker.getInstance()
                    val bundle2 = Bundle()
                    bundle2.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_FEEDVIEW"), bundle2)
                    context.feedControls!!.visibility = View.VISIBLE
                    if (context.feedFragment == null) {
                        context.feedFragment = com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment.newInstance("", "me", FeedEntryPoint.HOME, "", "", "")
                    }
                    fragment = context.feedFragment
                } else if (menuId == R.id.menu_sites) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    AnalyticsTracker.getInstance()
                    val bundle3 = Bundle()
                    bundle3.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_SITESVIEW"), bundle3)
                    if (context.siteGridFragment == null) {
                        context.siteGridFragment = com.oblalin.aurora.zeus.sitelisting.views.SiteGridFragment()
                    }
                    fragment = context.siteGridFragment
                } else if (menuId == R.id.menu_people) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    if (context.peopleTabFragment == null) {
                        context.peopleTabFragment = com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment()
                    }
                    fragment = context.peopleTabFragment
                } else if (menuId == R.id.menu_notification) {
                    context.bottomNavigationView!!.visibility = View.VISIBLE
                    context.drawerTitleLayout!!.visibility = View.GONE
                    AnalyticsTracker.getInstance()
                    val bundle4 = Bundle()
                    bundle4.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_NOTIFICATIONSVIEW"), bundle4)
                    if (context.notificationFragment == null) {
                        context.notificationFragment = com.oblalin.aurora.zeus.notification.fragment.NotificationFragment()
                    }
                    fragment = context.notificationFragment
                } else if (menuId == R.drawable.favourites_detail) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    AnalyticsTracker.getInstance()
                    val bundle5 = Bundle()
                    bundle5.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_FAVORITESVIEW"), bundle5)
                    // Favourites come from a companion newInstance call here, rather than a
                    // constructor plus an empty Bundle.
                    fragment = com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment.Companion.newInstance()
                } else if (menuId == R.drawable.events) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    AnalyticsTracker.getInstance()
                    val bundle6 = Bundle()
                    bundle6.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_EVENTSVIEW"), bundle6)
                    // Events use Events_Listing_Fragment with a siteId argument, where the klass 0
                    // branch uses Events_Activity with an empty Bundle.
                    val fragment1 = Events_Listing_Fragment()
                    val bundle = Bundle()
                    bundle.putString("siteId", "")
                    fragment1.arguments = bundle
                    fragment = fragment1
                } else if (menuId == R.drawable.must_read) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    AnalyticsTracker.getInstance()
                    val bundle7 = Bundle()
                    bundle7.putString("user_id", SettingsStore.getPeopleIdFallback())
                    BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_MUSTREADVIEW"), bundle7)
                    fragment = com.oblalin.aurora.zeus.mustread.view.MustReadFragment.Companion.newInstance()
                } else if (menuId == R.drawable.socialcampaign_big) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    // Falls back to LaunchpadFragment when
                    // SettingsStore.isEmployeeAdvocacyEnabled() is false. That fragment is tagged
                    // by its class name, so it replaces any launch pad fragment added from the
                    // launch_pad_icon entry, even though selectedMenuId and the back stack name
                    // differ.
                    if (SettingsStore.isEmployeeAdvocacyEnabled()) {
                        fragment = com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment()
                        fragment.setArguments(Bundle())
                    } else {
                        fragment = com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment()
                        fragment.setArguments(Bundle())
                    }
                } else if (menuId == R.drawable.ic_survey_icon) {
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    context.bottomNavigationView!!.visibility = View.GONE
                    fragment = SurveyFactory.newInstance("side_navigation", "Home_BaseActivity")
                } else if (menuId == R.drawable.launch_pad_icon) {
                    context.bottomNavigationView!!.visibility = View.GONE
                    context.drawerTitleLayout!!.visibility = View.VISIBLE
                    fragment = com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment()
                    fragment.setArguments(Bundle())
                }
                // Same transaction steps as the klass 0 branch, except that search fragments get
                // no special handling in the loop and no header is hidden afterwards.
                if (fragment != null) {
                    context.selectedMenuId = menuId
                    context.prepareFragmentSwitch()
                    val fragmentManager = context.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    var isSitesFragmentExistInStack = false
                    if (fragment.isAdded) {
                        val fragments = context.supportFragmentManager.fragments
                        for (i in fragments.indices) {
                            if (fragments[i] is com.oblalin.aurora.zeus.sitelisting.views.SiteListingFragment) {
                                isSitesFragmentExistInStack = true
                                break
                            }
                        }
                        // Refresh in place only when the fragment is showing and no site listing is stacked.
                        if (loadInBackground && fragment.isVisible && !context.skipRefresh && !isSitesFragmentExistInStack) {
                            fragment.refeshScreen()
                        } else {
                            fragmentTransaction.show(fragment)
                        }
                    } else {
                        if (context.supportFragmentManager.findFragmentByTag(fragment.javaClass.name) != null) {
                            fragmentTransaction.remove(context.supportFragmentManager.findFragmentByTag(fragment.javaClass.name)!!)
                        }
                        fragmentTransaction.add(R.id.container_layout, fragment, fragment.javaClass.name)
                        fragmentTransaction.addToBackStack("home" + context.selectedMenuId)
                    }

                    @Suppress("UNCHECKED_CAST")
                    for (fragmentForDetach in context.supportFragmentManager.fragments as List<Fragment>) {
                        if (fragmentForDetach.isAdded && fragmentForDetach.tag == null) {
                            fragmentTransaction.remove(fragmentForDetach)
                        } else if (fragmentForDetach.isAdded && !fragmentForDetach.tag!!.equals(fragment.javaClass.name)) {
                            fragmentTransaction.hide(fragmentForDetach)
                        }
                    }
                    fragmentTransaction.commitAllowingStateLoss()
                    context.onFragmentTransactionCommitted()
                    context.setActiveFragment(fragment)
                    context.refreshNavigationState()
                    context.supportFragmentManager.executePendingTransactions()
                    context.supportFragmentManager.executePendingTransactions()
                }
            }
        }
    }
}
