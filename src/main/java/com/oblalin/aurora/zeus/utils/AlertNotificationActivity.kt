/*
 * Shows a launch-time alert screen and decides where the app goes next, based on flags in
 * SettingsStore. onCreate hides the soft keyboard and gets an AlertViewModel. It then observes a
 * switchMap over the view model's loadListInput with alertObserver. After that it takes one of
 * three paths: request alert data, open the maintenance/segment screen, or dispatch a logout event
 * and finish. requestAlertData pushes the view model's request into loadListInput, which the
 * switchMap turns into a fresh observed source. navigateAfterAlert opens the home screen or hands
 * off to the login listener, then finishes.
 */
package com.oblalin.aurora.zeus.utils

import alerts.AlertViewModel
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c1_2
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity as MaintainanceSegmentsActivity
import events.RestartEvent as ContentRepository
import events.LogoutEvent as ShareRequest
import listeners.ListenerRegistry
import app.listeners.DelegatingListener
import transforms.LiveDataTransformations as LiveDataTransforms
import logging.ErrorReporter
import app.settings.SettingsStore
import app.viewmodel.RepositoryViewModelFactory
import java.util.WeakHashMap

open class AlertNotificationActivity : BaseActivity() {
    lateinit var alertObserver: c1_2
    lateinit var viewModel: AlertViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Scoping to viewModelStore lets the view model survive configuration changes, so an
        // in-flight alert request is not restarted on rotation.
        viewModel = ViewModelProvider(viewModelStore, RepositoryViewModelFactory("alterData", 2)).get(
                AlertViewModel::class.java
        )
        alertObserver = c1_2(this, 19)
        // Each value later set on loadListInput is mapped to a new LiveData through the
        // DelegatingListener. The result is observed only while this activity's lifecycle is
        // active.
        LiveDataTransforms.switchMap(viewModel.loadListInput, DelegatingListener(viewModel, 8)).observe(this, alertObserver)
        SettingsStore.getInstance()
        // Normal start, where maintenance, segment and segmentation-in-progress are all off. Data
        // is fetched only when a bundle code exists.
        if (!SettingsStore.isMaintenanceModeEnabled() && !SettingsStore.isSegmentEnabled() && !SettingsStore.isSegmentationInProgress()) {
            if (SettingsStore.getBundleCode() != null && !SettingsStore.getBundleCode().isEmpty()) {
                requestAlertData()
            } else {
                // The session listener may be absent, so the logout event is dispatched only if it
                // exists. The activity finishes either way.
                if (ListenerRegistry.getSessionListener() != null) {
                    ListenerRegistry.getSessionListener()
                            .dispatch(ContentRepository("logout", "salesforceemail", false))
                }
                finish()
            }
        } else if (SettingsStore.getBundleCode() != null && !SettingsStore.getBundleCode()
                        .isEmpty()
        ) {
            // Flags are checked in a fixed order: maintenance, then segmentation in progress, then
            // segment with no id. With maintenance and segmentation both on, only the maintenance
            // extra is sent. This activity is not finished after opening that screen.
            if (SettingsStore.isMaintenanceModeEnabled()) {
                val intent = Intent(this@AlertNotificationActivity, MaintainanceSegmentsActivity::class.java)
                startActivity(
                        intent.putExtra("comingforMaintainance", SettingsStore.isMaintenanceModeEnabled())
                                .putExtra("comingfrom", "splash")
                )
            } else if (SettingsStore.isSegmentationInProgress()) {
                val intent = Intent(this@AlertNotificationActivity, MaintainanceSegmentsActivity::class.java)
                startActivity(
                        intent.putExtra("issegmentationInProgress", SettingsStore.isSegmentationInProgress())
                                .putExtra("comingfrom", "splash")
                )
            } else if (SettingsStore.isSegmentEnabled() && SettingsStore.getSegmentId().isEmpty()) {
                val intent = Intent(this@AlertNotificationActivity, MaintainanceSegmentsActivity::class.java)
                startActivity(
                        intent.putExtra("segmentFailed", SettingsStore.isSegmentEnabled())
                                .putExtra("comingfrom", "splash")
                )
            } else {
                // Reached only when maintenance and segmentation are off, segment is on and the
                // segment id is non-empty.
                Log.e("logout module", "startapp called from handlemaintainanceAndSegmentation")

                if (SettingsStore.getBundleCode() != null && !SettingsStore.getBundleCode().isEmpty()) {
                    requestAlertData()
                } else {
                    if (ListenerRegistry.getSessionListener() != null) {
                        ListenerRegistry.getSessionListener()
                                .dispatch(ContentRepository("logout", "salesforceemail", false))
                    }
                    finish()
                }
            }
        } else finish()
    }

    /**
     * Shows progress, then reuses the view model's networkRequest object with a fresh map holding
     * an empty "aboutme" entry. Setting it on loadListInput triggers the switchMap wired in
     * onCreate. setValue must run on the main thread.
     */
    fun requestAlertData() {
        showProgress(true)
        val alertViewModel = viewModel
        val map = WeakHashMap<String, Any>()
        val request = alertViewModel.networkRequest
        request.hashMap = map
        map["aboutme"] = ""
        alertViewModel.loadListInput.setValue(request)
    }

    /**
     * Three outcomes: a non-empty people-id fallback opens home with the alert sheet; an
     * "InActive" user dispatches a logout request tagged "salesforceemail"; anything else
     * dispatches one with empty fields. Every path finishes this activity.
     */
    fun navigateAfterAlert() {
        SettingsStore.getInstance()
        if (SettingsStore.getPeopleIdFallback() != null && !SettingsStore.getPeopleIdFallback()
                        .isEmpty()
        ) {
            val homeIntent = Intent(this@AlertNotificationActivity, Home_BaseActivity::class.java)
            homeIntent.putExtra("homeFirstLaunch", "yes")
            homeIntent.putExtra("showAlertSheet", true)
            startActivity(homeIntent)
            // Zero animation ids suppress the transition, so home appears without a visible
            // switch.
            overridePendingTransition(0, 0)
            finish()
        } else if (!SettingsStore.getSimpplrUserActive()
                        .isEmpty() && SettingsStore.getSimpplrUserActive()
                        .equals("InActive", ignoreCase = true)
        ) {
            val request = ShareRequest("", "salesforceemail", null)
            if (ListenerRegistry.getLoginListener() != null) {
                ListenerRegistry.getLoginListener().dispatch(request)
            }
            finish()
        } else {
            val request = ShareRequest("", "", null)
            if (ListenerRegistry.getLoginListener() != null) {
                ListenerRegistry.getLoginListener().dispatch(request)
            }
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun hasMultipleActivities(activity: AlertNotificationActivity): Boolean {
            return try {
                val mActivityManager =
                        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val mMaxTaskInfo = 1 // maximum number of activity you want to populate
                mActivityManager.getRunningTasks(mMaxTaskInfo)
                val taskInfo = mActivityManager.getRunningTasks(mMaxTaskInfo)
                val taskSize = taskInfo[0].numActivities
                taskSize != 1
            } catch (e: Exception) {
                ErrorReporter.logError(e)
                true
            }
        }
    }
}
