package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationRunnable
import app.settings.SettingsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.navigation.ToolbarController
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment
import app.session.SessionPrefs
import com.simpplr.cb.softbanksbgi.R

/** The b1 home screen: the bottom bar's tabs and the drawer's screens shown in container_layout by NavigationRunnable, their cached fragments, the header and the toolbar. */
open class Home_BaseActivity : BaseActivity(), com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner {
    var bottomNavigationView: BottomNavigationView? = null
    var drawerTitleLayout: TextView? = null
    var feedControls: View? = null
    var drawerLayout: DrawerLayout? = null
    var navigationView: NavigationView? = null
    lateinit var toolbarController: ToolbarController
    private var toolbar: Toolbar? = null
    private var drawerToggle: ActionBarDrawerToggle? = null

    var homeFragment: BaseCommonFragment? = null
    var feedFragment: BaseCommonFragment? = null
    var siteGridFragment: BaseCommonFragment? = null
    var peopleTabFragment: BaseCommonFragment? = null
    var notificationFragment: BaseCommonFragment? = null
    var activeFragment: BaseCommonFragment? = null
        private set

    /** The drawer's list: the user's header, the drawer's screens and the app's version. */
    var drawerAdapter: app.navigation.drawer.NavigationDrawerAdapter? = null
    var selectedMenuId = 0
    /** True until the home tab has been chosen once. */
    var homeSelectionPending = true
    /** Keeps a shown tab from reloading on the next selection, as after an external link. */
    var skipRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout brings its own toolbar in place of the theme's action bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        headerView = findViewById(R.id.home_header)
        drawerTitleLayout = findViewById(R.id.home_drawer_title)
        feedControls = findViewById(R.id.home_feed_controls)
        drawerLayout = findViewById(R.id.home_drawer_layout)
        navigationView = findViewById(R.id.home_navigation_view)
        bottomNavigationView = findViewById(R.id.home_bottom_navigation)
        toolbarController = ToolbarController(toolbar) { currentTitle() }
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close).also {
            drawerLayout!!.addDrawerListener(it)
            it.syncState()
        }
        addDrawerItems(navigationView!!.menu)
        addDrawerList()
        toolbar!!.menu.add(Menu.NONE, R.id.m7_home_search, 0, R.string.m6_search_hint).setIcon(android.R.drawable.ic_menu_search)
            .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        toolbar!!.setOnMenuItemClickListener { openSearch(); true }
        navigationView!!.setNavigationItemSelectedListener { item ->
            closeDrawer()
            selectTab(item.itemId, false)
            true
        }
        bottomNavigationView!!.setOnItemSelectedListener { item ->
            selectTab(item.itemId, true)
            true
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    drawerLayout!!.isDrawerOpen(GravityCompat.START) -> closeDrawer()
                    searchFragment() != null -> removeSearchFragment(searchFragment()!!)
                    // a list opened over the tab (a show all); the tabs' own entries ("home" + id) go back to home below
                    supportFragmentManager.run { backStackEntryCount > 0 && getBackStackEntryAt(backStackEntryCount - 1).name?.startsWith("home") != true } ->
                        supportFragmentManager.popBackStack()
                    selectedMenuId != R.id.menu_home -> selectTab(R.id.menu_home, false)
                    else -> finish()
                }
            }
        })
        applyHeaderTheme(SettingsStore.getHeaderTheme())
        headerView.setBackgroundColor(SettingsStore.getHeaderColor())
        updateBottomBar()
        app.repository.TaskDataRepository.syncToken(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        if (homeSelectionPending) selectTab(R.id.menu_home, false)
    }

    /**
     * The drawer's screens, keyed by their icons as NavigationRunnable expects: those of the app's
     * shortcut icons (app.feed.AppUtils.shortcutIcons). They name no assistant, nor does any setting turn one
     * on: AiseraFragment has only its view model, which fetches a search token, so it has nothing to show.
     */
    private fun addDrawerItems(menu: Menu) {
        val items = intArrayOf(
            R.drawable.events, R.string.navigation_events, R.drawable.favourites_detail, R.string.navigation_favourites,
            R.drawable.must_read, R.string.navigation_must_reads, R.drawable.launch_pad_icon, R.string.navigation_launchpad,
            R.drawable.ic_question, R.string.navigation_questions, R.drawable.ic_recognition, R.string.navigation_recognition,
            R.drawable.ic_survey_icon, R.string.navigation_surveys, R.drawable.socialcampaign_big, R.string.navigation_social_campaign,
            R.drawable.onboarding, R.string.navigation_onboarding
        )
        for (i in items.indices step 2) {
            menu.add(Menu.NONE, items[i], i, items[i + 1]).setIcon(items[i]).isCheckable = true
        }
    }

    /** The drawer's rows over its menu: the user's name and photo, each of the menu's screens, a gap and the app's version. */
    private fun addDrawerList() {
        drawerAdapter = app.navigation.drawer.NavigationDrawerAdapter(drawerLayout, this, app.navigation.drawer.NavigationDrawerAdapter.drawerRows(this, navigationView!!.menu), com.squareup.picasso.Picasso.Builder(this).build(), this)
        app.navigation.drawer.NavigationDrawerAdapter.showOver(navigationView!!, drawerAdapter!!)
    }

    override fun onNavigationItemClick(name: String, resId: Int) = selectTab(resId, false)

    /** The drawer lists no footer links. */
    override fun onFooterClick(name: String) {}

    override fun onProfileClick() {
        closeDrawer()
        startActivity(android.content.Intent(this, DetailActivity_All::class.java).putExtra("contentType", "SelfProfile"))
    }

    /** Shows the bottom-bar tab or drawer screen with this id. */
    fun selectTab(menuId: Int, loadInBackground: Boolean) {
        Handler(Looper.getMainLooper()).post(NavigationRunnable(this, menuId, loadInBackground, 0))
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    fun prepareFragmentSwitch() {
        closeDrawer()
    }

    private fun searchFragment() = supportFragmentManager.fragments.firstOrNull { it is AutoCompleteSearchFragment || it is CoveoSearchFragment }

    /** The toolbar's search action: the search screen (the enterprise search where the org has it on) over the shown tab, until back or another tab (NavigationRunnable) removes it. */
    fun openSearch() {
        if (searchFragment() == null) supportFragmentManager.beginTransaction().add(R.id.container_layout,
            if (SessionPrefs.isEnterpriseSearch()) CoveoSearchFragment() else AutoCompleteSearchFragment()).commitAllowingStateLoss()
    }

    fun removeSearchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    fun onFragmentTransactionCommitted() {
        skipRefresh = false
    }

    fun setActiveFragment(fragment: BaseCommonFragment) {
        activeFragment = fragment
    }

    /** Marks the selected screen in the bottom bar or the drawer and names it in the title bars. */
    fun refreshNavigationState() {
        bottomNavigationView?.menu?.findItem(selectedMenuId)?.isChecked = true
        if (navigationView?.menu?.findItem(selectedMenuId) != null) navigationView?.setCheckedItem(selectedMenuId)
        drawerTitleLayout?.text = currentTitle()
        refreshHeader()
    }

    fun refreshNavigation() {
        refreshNavigationState()
    }

    fun refreshHeader() {
        headerView.visibility = View.VISIBLE
        toolbar?.title = currentTitle()
    }

    /** "light" headers carry dark text and icons, the others light ones. */
    fun applyHeaderTheme(theme: String?) {
        val color = if (theme.equals("light", true)) Color.BLACK else Color.WHITE
        toolbar?.setTitleTextColor(color)
        drawerToggle?.drawerArrowDrawable?.color = color
    }

    fun updateBottomBar() {
        val tint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(SettingsStore.getBrandColorValue(), Color.GRAY)
        )
        bottomNavigationView?.itemIconTintList = tint
        bottomNavigationView?.itemTextColor = tint
    }

    /** The recognition hub opened inside home: its drawer entry is marked. */
    fun onDraleLorCreated() {
        selectedMenuId = R.drawable.ic_recognition
        refreshNavigationState()
    }

    /** A link asked to leave home once it opened outside the app. */
    fun closeAfterExternalLink() {
        finish()
    }

    override fun onFeedPaused() {
        feedControls?.visibility = View.GONE
    }

    private fun currentTitle(): CharSequence? =
        (bottomNavigationView?.menu?.findItem(selectedMenuId) ?: navigationView?.menu?.findItem(selectedMenuId))?.title
            ?: getString(R.string.app_name)

    /** A deep link's page (the deepLinkJSON extra DeepLinkHandlerActivity hands on), or a link opened before sign-in, opens over home once home is up. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) app.deeplink.DeepLinkPage.open(this, intent.getStringExtra("deepLinkJSON"), DetailActivity_All::class.java)
        // Opened by the alert screens or the alert bar (the showAlertSheet extra): the stored alerts in the alert sheet.
        if (savedInstanceState == null) alerts.AlertSheet.showIfAsked(this)
        // What another app shared (ShareExtensionActivity's "shareKey") opens the post writer over home.
        if (savedInstanceState == null) intent.getParcelableExtra<Intent>("shareKey")?.let {
            startActivity(Intent(this, com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity::class.java).putExtra("shareKey", it))
        }
    }
}
