/*
 * Chooses on creation what happens next from session state: with an access token and no
 * maintenance, segmentation run or segment failure it loads alert data, maintenance or
 * segmentation open MaintenanceModeActivity, and a missing token finishes the activity.
 * fetchAlertData pushes a request into the view model's loadListInput. The switchMap built in
 * onCreate turns each request into a LiveData whose values reach alertObserver. routeAfterSplash
 * then opens the home screen when SessionManager holds alert items, or otherwise dispatches a
 * ShareRequest to the login listener and finishes.
 */
package com.oblalin.aurora.sfcore.utils

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c1_2
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import events.RestartEvent as ContentRepository
import events.LogoutEvent as ShareRequest
import listeners.ListenerRegistry
import loaders.ListLoaderFunction
import session.SessionManager
import transforms.LiveDataTransformations
import app.viewmodel.AlterDataViewModel as AlertViewModel
import app.viewmodel.RepositoryViewModelFactory
import java.util.WeakHashMap

open class AlertNotificationActivity : BaseActivity() {
    lateinit var alertViewModel: AlertViewModel
    lateinit var alertObserver: c1_2

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_fragment_dashboard_latest)

        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        alertViewModel = ViewModelProvider(
            viewModelStore, RepositoryViewModelFactory("alterData", 0)
        ).get(AlertViewModel::class.java)

        alertObserver = c1_2(this, 8)
        // A switchMap result only follows loadListInput while it has an active observer, so it is
        // observed at once. Each value set on loadListInput goes to the loader function, and the
        // LiveData that function returns feeds alertObserver.
        val alertData = LiveDataTransformations.switchMap(
            alertViewModel.loadListInput, ListLoaderFunction(alertViewModel, 12)
        )
        alertData.observe(this, alertObserver)
        // The else-if chain below runs only when at least one of these three flags is set. For
        // example, a segment failure with segment id "abc" and a token present matches no screen,
        // so it reaches the final branch, which loads data like this one.
        if (!SessionManager.isMaintenanceModeEnabled() && !SessionManager.isSegmentFailed() && !SessionManager.isSegmentationInProgress()
        ) {
            if (!SessionManager.getAccessToken().isNullOrEmpty()) {
                fetchAlertData()
            } else {
                // Without a token, a ContentRepository (imported RestartEvent) goes to the session
                // listener if one is registered, and the activity finishes either way.
                if (ListenerRegistry.getSessionListener() != null) {
                    ListenerRegistry.getSessionListener()
                        .dispatch(ContentRepository())
                }
                finish()
            }
        } else if (SessionManager.getAccessToken().isNullOrEmpty()) {
            finish()
        } else if (SessionManager.isMaintenanceModeEnabled()) {
            // The maintenance branches start the next screen without finishing this activity.
            startActivity(
                Intent(this, MaintenanceModeActivity::class.java)
                    .putExtra("comingforMaintainance", SessionManager.isMaintenanceModeEnabled())
                    .putExtra("comingfrom", "splash")
            )
        } else if (SessionManager.isSegmentationInProgress()) {
            startActivity(
                Intent(this, MaintenanceModeActivity::class.java)
                    .putExtra("issegmentationInProgress", SessionManager.isSegmentationInProgress())
                    .putExtra("comingfrom", "splash")
            )
        } else if (SessionManager.isSegmentFailed() && SessionManager.getSegmentId().isEmpty()) {
            startActivity(
                Intent(this, MaintenanceModeActivity::class.java)
                    .putExtra("segmentFailed", SessionManager.isSegmentFailed())
                    .putExtra("comingfrom", "splash")
            )
        } else {
            Log.e("logout module", "startapp called from handlemaintainanceAndSegmentation")
            if (!SessionManager.getAccessToken().isNullOrEmpty()) {
                fetchAlertData()
            } else {
                if (ListenerRegistry.getSessionListener() != null) {
                    ListenerRegistry.getSessionListener()
                        .dispatch(ContentRepository())
                }
                finish()
            }
        }
        // finish() does not return, so this flag is set on every path; only routeAfterSplash's
        // home branch clears it.
        disableScreenLock = true
    }

    /**
     * Reuses the view model's networkRequest with a fresh parameter map; setting loadListInput
     * must happen on the main thread and starts the switchMap load.
     */
    fun fetchAlertData() {
        setLoading(true)
        val networkRequest = alertViewModel.networkRequest
        val map = WeakHashMap<String, Any>()
        networkRequest.hashMap = map
        map["aboutMe"] = ""
        alertViewModel.loadListInput.setValue(networkRequest)
    }

    fun routeAfterSplash() {
        // With at least one alert item, the home screen opens with the alert sheet requested and
        // no transition animation, and this activity closes.
        if (SessionManager.getInstance().alertItems != null && SessionManager.getInstance().alertItems.isNotEmpty()) {
            disableScreenLock = false
            val intent = Intent(this, Home_BaseActivity::class.java)
            intent.putExtra("homeFirstLaunch", "yes")
            intent.putExtra("showAlertSheet", true)
            intent.putExtra("from_GCM", true)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else {
            // The status compare ignores case, so "inactive" also matches and sends a different
            // second ShareRequest argument. Both branches finish even when no login listener is
            // registered.
            if (!SessionManager.getSimpplrUserActive().isEmpty() && SessionManager.getSimpplrUserActive().equals("InActive",true)) {
                val shareRequest = ShareRequest("", "salesforceemail", null)
                if (ListenerRegistry.getLoginListener() != null) {
                    ListenerRegistry.getLoginListener()
                        .dispatch(shareRequest)
                }
                finish()
            } else {
                val shareRequest = ShareRequest("", "", null)

                if (ListenerRegistry.getLoginListener() != null) {
                    ListenerRegistry.getLoginListener()
                        .dispatch(shareRequest)
                }
                finish()
            }
        }
    }
}
