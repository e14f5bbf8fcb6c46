/*
 * Runs the full-screen onboarding flow. onCreate builds five OnboardingScreen models from parallel
 * resource arrays, hands them to a ViewPager through OnboardingViewPagerAdapter, and adds a row of
 * five dot indicators with the first one marked selected. It tracks network state in hasNetwork,
 * starting from a one-time connectivity check and then observing ConnectionLiveData. It also shows
 * a forced-update alert when the launching intent asks for one. showOnlineMode sets hasNetwork,
 * while showOfflineMode only shows a toast and leaves the flag as it was.
 */
package com.oblalin.aurora

import app.analytics.AnalyticsManager2
import app.callbacks2.DispatchLambda
import app.click.DispatchClickListener
import connectivity.ConnectionLiveData
import app.feed.FeedDialogs
import app.feed.AppUtils as TextUtils2
import listeners.DialogCancelListener
import listeners.IndexedObserver
import listeners.PageChangeListener
import onboarding.OnboardingScreen

import android.content.res.TypedArray
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.base.NetworkActivity

class OnboradingActivity : NetworkActivity() {


    lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: OnboardingViewPagerAdapter
    lateinit var ivArrayDotsPager: ArrayList<ImageView>
    private lateinit var llPagerDots: LinearLayout
    lateinit var connectionLiveData: ConnectionLiveData
    var hasNetwork = false

    companion object {
        private const val DEFAULT_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.content_onborading)


        val btnGetStarted: AppCompatTextView = findViewById(R.id.btnGetStarted)
        connectionLiveData = ConnectionLiveData(this)
        // hasNetwork starts false and is set true only here or in showOnlineMode; nothing in this
        // class resets it to false.
        if (TextUtils2.isConnectedNetwork()) {
            hasNetwork = true
        }
        connectionLiveData.observe(this, IndexedObserver(0, DispatchLambda(this, 3)))
        btnGetStarted.setOnClickListener(DispatchClickListener(this, 4))
        viewPager = findViewById(R.id.viewPager)
        val fragmentManager: FragmentManager = supportFragmentManager
        val onboardScreens: ArrayList<OnboardingScreen> = ArrayList()
        val titleArray: Array<String> = resources.getStringArray(R.array.onboarding_screen_title)
        val subtitleArray: Array<String> = resources.getStringArray(R.array.onboarding_screen_subtitle)
        val imagesArray: TypedArray = resources.obtainTypedArray(R.array.onboarding_screen_images)
        val backgroundArray: TypedArray = resources.obtainTypedArray(R.array.onboarding_screen_background)

        // Both string arrays need at least five entries. An image or background entry that is not
        // a resource reads as -1.
        for (onboardingScreen in 0 until 5) {
            val title = titleArray[onboardingScreen]
            val imageId = imagesArray.getResourceId(onboardingScreen, -1)
            val backgroundId = backgroundArray.getResourceId(onboardingScreen, -1)
            val subtitle = subtitleArray[onboardingScreen]
            onboardScreens.add(OnboardingScreen(title, imageId, subtitle, backgroundId))
        }

        // Both TypedArrays are recycled only after every resource id has been copied into the
        // models; they must not be read after this.
        imagesArray.recycle()
        backgroundArray.recycle()

        pagerAdapter = OnboardingViewPagerAdapter(fragmentManager, this, onboardScreens)
        viewPager.adapter = pagerAdapter
        // getInstance is called before trackScreen, and its result is not kept.
        AnalyticsManager2.getInstance()
        AnalyticsManager2.trackScreen("screen1")
        llPagerDots = findViewById(R.id.llPagerDots)
        ivArrayDotsPager = ArrayList()
        for (i in 0 until 5) {
            ivArrayDotsPager.add(ImageView(this))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            // These margins are in pixels, so the dot spacing does not scale with screen density.
            params.setMargins(5, 0, 5, 0)
            ivArrayDotsPager[i].layoutParams = params
            ivArrayDotsPager[i].setImageResource(R.drawable.tab_unselected)
            llPagerDots.addView(ivArrayDotsPager[i])
            // Raises the dot row to the top of its parent's child order, so it is drawn over its
            // siblings.
            llPagerDots.bringToFront()
        }
        // Marks the dot for the pager's first page, since all five dots start unselected in the
        // loop.
        ivArrayDotsPager[DEFAULT_PAGE].setImageResource(R.drawable.tab_selected)

        viewPager.addOnPageChangeListener(PageChangeListener(this, 0))

        intent?.apply {
            // The dialog appears only when the appUpdate extra is present and true; a false or
            // absent extra skips it.
            if (hasExtra("appUpdate")) {
                if (getBooleanExtra("appUpdate", false)) {
                    FeedDialogs.getInstance().showAlertDialog(this@OnboradingActivity,
                            getString(R.string.app_update_force_update_title),
                            getString(R.string.app_update_force_update_message),
                            getString(R.string.app_update_update),
                            null,
                            DialogCancelListener(this@OnboradingActivity, 0), null, null)
                }
            }
        }
    }


    /** Connectivity came back. */
    fun showOnlineMode() {
        hasNetwork = true
    }

    /** Connectivity was lost: the user is told a connection is needed. */
    fun showOfflineMode() {
        Toast.makeText(this, R.string.error_network_required, Toast.LENGTH_SHORT).show()
    }
}
