/*
 * Shows a maintenance or segmentation waiting screen and sends the user to the home screen once
 * segmentation is reported done. onCreate inflates the layout, clears the segmentation-completed
 * flag in SessionManager, watches connectivity, listens on RxBus for a lifecycle event, and starts
 * two coroutine objects through AppUtils on lifecycleScope. Both the connectivity observer and the
 * bus event lead to navigateToHome. The message shown comes from boolean intent extras, and
 * onDestroy disposes the bus subscription.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import network.NetworkUtils
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import session.SessionManager
import hp.RxBus
import ii.MaintenanceCheckCoroutine
import ii.MaintenanceStatusCoroutine
import io.reactivex.disposables.Disposable
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager2
import k8.AnalyticsScreen
import mc.MaintenanceModeBinding
import app.helpers.AppUtils
import connectivity.ConnectionLiveData

class MaintenanceModeActivity : NetworkActivity() {
    private lateinit var binding: MaintenanceModeBinding
    /**
     * Set true only when the network is up at creation; while it is true, a connected update does
     * nothing.
     */
    var segmentationInProgress = false

    private val lazyDelegate = lazy {
        ViewModelProvider(this)
    }
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var subscription: Disposable

    /**
     * finishAffinity also finishes the activities below this one in the task that share its
     * affinity, so back leaves those screens too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MaintenanceModeBinding>(
            this@MaintenanceModeActivity,
            R.layout.sf_activity_maintenance_mode
        )

            connectionLiveData = ConnectionLiveData(this@MaintenanceModeActivity!!)
        // With no braces, this check controls only the next assignment.
        if(NetworkUtils.isConnectedNetwork())
        segmentationInProgress= true

        // Three cases. Connected and in progress does nothing. Otherwise, completed segmentation
        // goes home. Anything else shows a snackbar, for example when disconnected and not
        // completed.
        connectionLiveData.observe(this@MaintenanceModeActivity) { isConnected: Boolean ->
            if (isConnected && segmentationInProgress ) {
            } else if (SessionManager.isSegmentationCompleted()

            ) {
                navigateToHome()
            } else {

                showShortSnackBar(
                    findViewById(android.R.id.content),
                    getString(R.string.error_network_required)
                )
            }
        }
        // LiveData only delivers to an observer once the activity is started, so this reset
        // happens before the first connectivity callback reads the flag.
        SessionManager.setSegmentationCompleted(false)
        // Events that are not AuroraLifeCycleEvents carrying MY_STATE are ignored.
        subscription = RxBus.getBus().toObservable().subscribe { event: Any? ->
            if (event is AuroraLifeCycleEvents) {
                if (event.events == AuroraLifeCycleEvents.MY_STATE) {
                    navigateToHome()
                }
            }
        }
        // statusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent.
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = SessionManager.getHeaderColor()
        }
       AnalyticsManager2.getInstance().trackScreen(this, AnalyticsScreen.Segment_Screen.toString(), null)
        // Removes every notification this app has posted.
        NotificationManagerCompat.from(applicationContext)
            .cancelAll()

        // Call the function to perform segmentation
        AppUtils.launchCoroutine(lifecycleScope, null, null, MaintenanceCheckCoroutine(this, null), 3
          )
        getIntent().getExtras()
        // The extras are checked in order and the first true one wins. If both
        // comingforMaintainance and segmentFailed are set, the maintenance text is shown. If none
        // is set, the layout's own text stays.
        if (getIntent().getBooleanExtra("comingforMaintainance", false)) {
            binding.tvMaintenance.setText(
                resources.getString(
                    R.string.error_segments_undermaintenance,
                    getString(R.string.app_name)
                )
            )
        } else if (getIntent().getBooleanExtra("issegmentationInProgress", false)) {
            // App managers get the in-progress text; everyone else gets the under-maintenance
            // text.
            if (SessionManager.isAppManager()) {
                binding.tvMaintenance.setText(
                    resources.getString(
                        R.string.error_segments_inprogress_manager,
                        getString(R.string.app_name)
                    )
                )
            } else {
                binding.tvMaintenance.setText(
                    resources.getString(
                        R.string.error_segments_undermaintenance,
                        getString(R.string.app_name)
                    )
                )
            }
        } else if (getIntent().getBooleanExtra("segmentFailed", false)) {
            binding.tvMaintenance.setText(
                resources.getString(
                    R.string.error_segments_failed,
                    resources.getString(R.string.app_name)
                )
            )
        }

        AppUtils.launchCoroutine(lifecycleScope, null, null, MaintenanceStatusCoroutine(this@MaintenanceModeActivity, null), 3)
    }



    override fun onDestroy() {
        // The guard avoids touching an unassigned lateinit. Disposing stops bus events from
        // reaching a destroyed activity.
        if (::subscription.isInitialized) subscription.dispose()
        super.onDestroy()
    }

    private fun navigateToHome() {
        // NEW_TASK with CLEAR_TASK makes home the root of a fresh task. NO_HISTORY keeps home off
        // the back stack once the user leaves it.
        val intent1 = Intent(this@MaintenanceModeActivity, Home_BaseActivity::class.java)
            .putExtra("comingfrom", "SplashActivity")
            .putExtra("startDashboard", true)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent1)
    }

    companion object {

    }
}
