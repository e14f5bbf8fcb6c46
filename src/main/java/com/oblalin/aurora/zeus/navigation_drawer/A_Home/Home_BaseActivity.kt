package com.oblalin.aurora.zeus.navigation_drawer.A_Home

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
import androidx.lifecycle.lifecycleScope
import app.dialogs.DialogState
import app.listeners.DelegatingListener
import app.navigation.NavigationRunnable
import app.settings.SettingsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.navigation.ToolbarController
import com.simpplr.cb.softbanksbgi.R

/** The b2 home screen: the bottom bar's tabs and the drawer's screens shown in container_layout by NavigationRunnable, their cached fragments, the toolbar and the notification badge. */
open class Home_BaseActivity : BaseActivity(), com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner {
    var bottomNavigationView: BottomNavigationView? = null
    var drawerTitleLayout: TextView? = null
    var feedControls: View? = null
    var statusBarView: View? = null
    var drawerLayout: DrawerLayout? = null
    var navigationView: NavigationView? = null
    lateinit var toolbarController: ToolbarController
    private var toolbar: Toolbar? = null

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
    /** Keeps a shown tab from reloading on the next selection, as after a link opened from the carousel. */
    var skipRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout brings its own toolbar in place of the theme's action bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        statusBarView = findViewById(R.id.home_header)
        drawerTitleLayout = findViewById(R.id.home_drawer_title)
        feedControls = findViewById(R.id.home_feed_controls)
        drawerLayout = findViewById(R.id.home_drawer_layout)
        navigationView = findViewById(R.id.home_navigation_view)
        bottomNavigationView = findViewById(R.id.home_bottom_navigation)
        toolbarController = ToolbarController(toolbar) { currentTitle() }
        toolbar!!.setTitleTextColor(Color.WHITE)
        ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close).also {
            it.drawerArrowDrawable.color = Color.WHITE
            drawerLayout!!.addDrawerListener(it)
            it.syncState()
        }
        addDrawerItems(navigationView!!.menu)
        addDrawerList()
        navigationView!!.setNavigationItemSelectedListener { item ->
            closeDrawer()
            showScreen(item.itemId, false)
            true
        }
        bottomNavigationView!!.setOnNavigationItemSelectedListener(DelegatingListener(this, 0))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    drawerLayout!!.isDrawerOpen(GravityCompat.START) -> closeDrawer()
                    supportFragmentManager.findFragmentByTag(RECOGNITIONS)?.isVisible == true ->
                        supportFragmentManager.popBackStack(RECOGNITIONS, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    selectedMenuId != R.id.menu_home -> showScreen(R.id.menu_home, false)
                    else -> finish()
                }
            }
        })
        statusBarView!!.setBackgroundColor(SettingsStore.getBrandColorValue())
        val tint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(SettingsStore.getBrandColorValue(), Color.GRAY)
        )
        bottomNavigationView!!.itemIconTintList = tint
        bottomNavigationView!!.itemTextColor = tint
        setBadgeCount(SettingsStore.getNotificationCount())
        app.repository.TaskDataRepository.syncToken(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        if (homeSelectionPending) showScreen(R.id.menu_home, false)
    }

    /** Brought back by another b2 screen's bottom bar (NavigationDrawerActivity.selectItem): shows the item kept in DialogState. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!showRecognitions(intent) && DialogState.selectedItemId != 0) showScreen(DialogState.selectedItemId, false)
    }

    /** The drawer's screens, keyed by their icons as NavigationRunnable expects. */
    private fun addDrawerItems(menu: Menu) {
        val items = intArrayOf(
            R.drawable.events, R.string.navigation_events, R.drawable.favourites_detail, R.string.navigation_favourites,
            R.drawable.must_read, R.string.navigation_must_reads, R.drawable.launch_pad_icon, R.string.navigation_launchpad,
            R.drawable.ic_survey_icon, R.string.navigation_surveys, R.drawable.socialcampaign_big, R.string.navigation_social_campaign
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

    override fun onNavigationItemClick(resId: Int) = showScreen(resId, false)

    /** The drawer lists no footer links. */
    override fun onFooterClick(name: String) {}

    override fun onProfileClick() {
        closeDrawer()
        startActivity(Intent(this, DetailActivity_All::class.java).putExtra("contentType", "SelfProfile"))
    }

    /** The bottom bar's choice (through DelegatingListener): shown here instead of restarting home. */
    override fun selectItem(itemId: Int) {
        showScreen(itemId, true)
    }

    fun showScreen(menuId: Int, loadInBackground: Boolean) {
        Handler(Looper.getMainLooper()).post(NavigationRunnable(this, menuId, loadInBackground, 1))
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    fun prepareFragmentSwitch() {
        closeDrawer()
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
        refreshToolbar()
    }

    fun refreshToolbar() {
        setToolbarTitle(currentTitle()?.toString())
    }

    /** The unread notifications shown on the bottom bar's notification tab. */
    fun setBadgeCount(count: Int) {
        val badge = bottomNavigationView?.getOrCreateBadge(R.id.menu_notification) ?: return
        badge.number = count
        badge.isVisible = count > 0
    }

    /** A link opened from the home carousel: the shown tab is kept as it is on return. */
    fun onLinkOpened() {
        skipRefresh = true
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
        if (savedInstanceState == null) showRecognitions(intent)
        // What another app shared (ShareExtensionActivity's "shareKey") opens the post writer over home.
        if (savedInstanceState == null) intent.getParcelableExtra<Intent>("shareKey")?.let {
            startActivity(Intent(this, com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity::class.java).putExtra("shareKey", it))
        }
    }

    /**
     * A person's recognition posts (a profile's "FROM" Recognitions with their "ID" and name): their awards load into
     * the activity's recognition view model the posts screen reads, then the posts screen opens over the shown tab.
     */
    private fun showRecognitions(intent: Intent): Boolean {
        val id = intent.getStringExtra("ID")
        if (intent.getStringExtra("FROM") != "Recognitions" || id.isNullOrEmpty()) return false
        val viewModel = androidx.lifecycle.ViewModelProvider(this)[iw.CreateRecognitionViewModel::class.java]
        val awards = viewModel.awardsLiveData
        awards.value = null
        awards.observe(this, object : androidx.lifecycle.Observer<List<com.oblalin.aurora.commons.model.recognition.AwardItem>?> {
            override fun onChanged(value: List<com.oblalin.aurora.commons.model.recognition.AwardItem>?) {
                if (value == null) return
                awards.removeObserver(this)
                val fragment = com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment()
                fragment.arguments = Bundle().apply {
                    putString("title", currentTitle()?.toString())
                    putBoolean("show_all", true)
                    putString("user", intent.getStringExtra("user"))
                    putString("sfUserId", id)
                }
                supportFragmentManager.beginTransaction().apply {
                    activeFragment?.let { hide(it) }
                    add(R.id.container_layout, fragment, RECOGNITIONS)
                    addToBackStack(RECOGNITIONS)
                }.commitAllowingStateLoss()
            }
        })
        viewModel.loadAwards(id)
        return true
    }

    companion object {
        const val RECOGNITIONS = "Recognitions"
    }
}
