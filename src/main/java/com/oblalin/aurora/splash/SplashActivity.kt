/*
 * Runs the launch screen: it sets up the layout, refreshes the signed-in user's data and then
 * decides which screen opens next. Routing passes through redirectAfterLaunch, handleLaunch,
 * routeAtStartUp and startApp. These open the login screen when a logout extra is present or no
 * server URL or user id is stored, and the start screen for maintenance or segmentation states.
 * Otherwise they open home, unless a passcode check is pending. Each step calls App.backendType()
 * again to pick its preference store, state object and log call. Types 1 and 2 are handled, and
 * any other value mostly falls through to empty or false defaults.
 */
package com.oblalin.aurora.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.settings.SettingsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.base.NetworkActivity
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import state.AppState as SalesforceState
import app.feed.ViewUtils
import app.application.BaseApplication
import databinding.ActivitySplashNewBinding
import app.events.EventBus
import handlers.SplashEventConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util2.LocaleHelper as LocaleManager
import viewmodel.ViewModelScopes as SharepointLogger
import navigation.Screens
import okio.v
import preferences.Preferences
import push.PushRegistrar
import salesforce.SalesforcePreferences
import session.SessionProfileBlock
import session.SessionRefreshBlock
import session.SessionSyncBlock
import session.SessionViewModel
import salesforce.SalesforcePreferences as SharepointPreferences
import splashflow.NotificationLaunchBlock
import splashflow.SalesforceRefreshBlock
import splashflow.SharepointRefreshBlock
import splashflow.SplashStartupBlock
import startup.DeviceInfoBlock
import startup.LaunchSyncBlock
import startup.LaunchViewModel
import state.AppState
import app.home.ResponseUtils as PreferenceStore
import tasks.BackendStartupTask
import common.AppUtils as StringChecks

/**
 * The class is open, and onCreate checks whether the instance is a DeepLinkHandlerActivity. If it
 * is, the event subscription, user fetches and redirect are skipped, and only layout setup and the
 * backend startup task run.
 */
open class SplashActivity : NetworkActivity() {
    /**
     * Built lazily through ViewModelProvider, so the instance is scoped to this activity and
     * survives configuration changes. It is only created on first access, which happens only in
     * backend type 1 paths.
     */
    val launchViewModel: LaunchViewModel by lazy {
        ViewModelProvider(this)[LaunchViewModel::class.java]
    }
    val sessionViewModel: SessionViewModel by lazy {
        ViewModelProvider(this)[SessionViewModel::class.java]
    }

    /**
     * Assigned in onCreate, so hideProgressBar called before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivitySplashNewBinding
    /**
     * Delay in milliseconds before redirectAfterLaunch runs when the rate-alert startup path is
     * not taken.
     */
    private val splashDelay = 300L
    /**
     * Each routing path checks Preferences.code for this substring and, when it is found, adds an
     * extra extra to the login intent.
     */
    private val inactiveStatus = "InActive"
    /**
     * Sent as the "comingfrom" extra on every start-screen intent built here.
     */
    private val comingFrom = "splash"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that the inflated splash layout picks it up.
        setTheme(R.style.AppThemeWithoutDarkmodeSplashCustomApp)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_new)
        // getDimension returns pixels as a Float, and toInt truncates it. For example, 412.5
        // becomes 412.
        val value = resources.getDimension(R.dimen.tab_max_width).toInt()
        if (App.backendType() == 1) {
            Screens.tabMaxWidth = value
            SalesforceState.tabMaxWidth = value
        } else if (App.backendType() == 2) {
            AppState.tabMaxWidth = value
        }
        // Crash collection is switched on at every launch, whatever the manifest default is.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.WHITE
        // Both casts depend on the parent layouts in the XML. Any other parent type would throw
        // ClassCastException. Reassigning layoutParams makes the new MATCH_PARENT sizes take
        // effect.
        val contentParams = mBinding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        contentParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        mBinding.contentLayout.layoutParams = contentParams
        val splashParams = mBinding.splashLayout.layoutParams as RelativeLayout.LayoutParams
        splashParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        splashParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        mBinding.splashLayout.layoutParams = splashParams
        if (this !is DeepLinkHandlerActivity) {
            // The subscription is added to compositeDisposable, which NetworkActivity provides, so
            // it is disposed together with that container rather than here.
            compositeDisposable.add(
                EventBus.getInstance().subject.subscribe(SplashEventConsumer(this, 0))
            )
            if (App.backendType() == 1) {
                val userId = Preferences.userId
                val packageVersion: String = if (App.backendType() == 1) {
                    SalesforcePreferences.getInstance().packageVersion
                } else if (App.backendType() == 2) {
                    SharepointPreferences.getInstance().packageVersion ?: ""
                } else {
                    ""
                }
                // fetchUser runs only when the device is online and both the user id and the
                // package version are non-empty. fetchUserAgreements, by contrast, runs whatever
                // the connectivity.
                if (isConnected && StringChecks.isNotEmpty(
                        userId
                    ) && StringChecks.isNotEmpty(packageVersion)
                ) {
                    launchViewModel.fetchUser(userId, packageVersion)
                }
                launchViewModel.fetchUserAgreements()
            } else if (App.backendType() == 2) {
                val userId = Preferences.userId
                if (isConnected && StringChecks.isNotEmpty(
                        userId
                    )
                ) {
                    sessionViewModel.fetchUserDetails()
                }
            }
            // AppVersion is read with a default of 0, so a missing key counts as an old version.
            // For example, an absent key reads 0, which is below 480000, so the backend's flag is
            // set to true.
            val appVersionCode = if (App.backendType() == 1) {
                BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", MODE_PRIVATE)
                    .getInt("AppVersion", 0)
            } else if (App.backendType() == 2) {
                BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", MODE_PRIVATE)
                    .getInt("AppVersion", 0)
            } else {
                0
            }
            if (appVersionCode < 480000) {
                if (App.backendType() == 1) {
                    SalesforcePreferences.getInstance().setArticleTileSecondRowFilter(true)
                } else if (App.backendType() == 2) {
                    SharepointPreferences.getInstance().setMobileAppAdditionalSecurityEnabled(true)
                }
            }
            // On this path two startup coroutines are launched and no delayed redirect is posted
            // from onCreate. Every other case falls back to the timed redirectAfterLaunch.
            if (AppState.enableRateAppAlert() && App.backendType() == 1 && Preferences.isSecurityDialogShown) {
                lifecycleScope.launch(block = SplashStartupBlock(this, null))
                launchViewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = LaunchSyncBlock(launchViewModel, null)
                )
            } else {
                // Posting on splashLayout runs the redirect on the main thread after splashDelay.
                mBinding.splashLayout.postDelayed({ redirectAfterLaunch(this) }, splashDelay)
            }
        }
        // This runs for deep-link subclasses too, outside the check above. Backend type 1 passes
        // 0, type 2 passes 1, and any other type starts no task.
        if (App.backendType() == 1) {
            BaseApplication.instance.executors.io().run(BackendStartupTask(0))
        } else if (App.backendType() == 2) {
            BaseApplication.instance.executors.io().run(BackendStartupTask(1))
        }
    }

    final override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before any resources are read, so the theme, layout and
        // dimension lookups in onCreate use the locale that LocaleManager applies.
        super.attachBaseContext(LocaleManager().setLocale(newBase))
    }

    final override fun onResume() {
        super.onResume()
        // The polling-initiated flag is reset each time the activity resumes. Type 2 writes the
        // same flag name directly through PreferenceStore.
        if (App.backendType() == 1) {
            SalesforcePreferences.getInstance().setPollingInitiated(false)
        } else if (App.backendType() == 2) {
            PreferenceStore.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isPollingInitiated", false)
        }
    }

    /**
     * Decides where to go once the splash delay has passed.
     */
    private fun redirectAfterLaunch(activity: SplashActivity) {
        // If any of the maintenance, segmentation-failed or segmentation-in-progress flags is set,
        // routing is skipped and the refresh branch below runs instead.
        if (!Preferences.isMaintainanceVersionFlag && !Preferences.isSegmentationFailed && !Preferences.isSegmentationInProgress) {
            val stringExtra = activity.intent.getStringExtra("logout")
            // Any extra value that contains "logout", not only an exact match, sends the user to
            // login.
            if (stringExtra != null && stringExtra.contains("logout")) {
                if (App.backendType() == 1) {
                    v.E("Logout", "getStringExtra=logout ,handleLoginRedirection in splashactivity")
                } else if (App.backendType() == 2) {
                    SharepointLogger.log("Logout", "getStringExtra=logout ,handleLoginRedirection in splashactivity")
                }
                val intent = Screens.loginIntent(activity)
                // appUpdate is copied only when the incoming intent carries it, so an absent key
                // adds nothing rather than false.
                if (activity.intent != null && activity.intent.hasExtra("appUpdate")) {
                    intent.putExtra("appUpdate", activity.intent.getBooleanExtra("appUpdate", false))
                }
                intent.putExtra("logout", "logout")
                // For example, a code of "UserInActive" contains "InActive" and gets the extra
                // added, while an empty code is skipped by the length check.
                if (Preferences.code.length > 0 && Preferences.code.contains(activity.inactiveStatus)) {
                    intent.putExtra("salesforceemail", "salesforceemail")
                }
                activity.startActivity(intent)
                activity.finish()
            } else if (StringChecks.isNotEmpty(Preferences.serverURL)) {
                if (App.backendType() == 2) {
                    val sessionViewModel = activity.sessionViewModel
                    GlobalScope.launch(Dispatchers.IO, block = SessionSyncBlock(sessionViewModel, null))
                    GlobalScope.launch(Dispatchers.IO, block = SessionProfileBlock(sessionViewModel, null))
                } else if (!StringChecks.isNotEmpty(SettingsStore.getFcmToken())) {
                    PushRegistrar.getInstance().register(BaseApplication.instance)
                }
                activity.startApp()
            } else {
                if (App.backendType() == 1) {
                    v.E("Logout", "getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity")
                } else if (App.backendType() == 2) {
                    SharepointLogger.log("Logout", "getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity")
                }
                val intent = Screens.loginIntent(activity)
                if (StringChecks.isNotEmpty(Preferences.code) && Preferences.code.contains(activity.inactiveStatus)) {
                    intent.putExtra("salesforceemail", "salesforceemail")
                }
                // Unlike the logout branch, here appUpdate is copied whenever extras exist, and
                // getBoolean yields false if the key is absent.
                val extras = activity.intent.extras
                if (extras != null) {
                    intent.putExtra("appUpdate", extras.getBoolean("appUpdate"))
                }
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            // The pending post is cleared before any refresh or re-routing in the flagged state.
            Preferences.clearPendingPost()
            // Online, the refresh block and the org-info or session refresh are launched, and the
            // next screen is left to them. Offline, handleLaunch re-checks the flags with the
            // stored values.
            if (activity.isConnected) {
                if (App.backendType() == 1) {
                    activity.lifecycleScope.launch(block = SalesforceRefreshBlock(activity, null))
                } else if (App.backendType() == 2) {
                    activity.lifecycleScope.launch(block = SharepointRefreshBlock(activity, null))
                }
                if (App.backendType() == 1) {
                    activity.launchViewModel.fetchBasicOrgInfo()
                } else if (App.backendType() == 2) {
                    val sessionViewModel = activity.sessionViewModel
                    sessionViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SessionRefreshBlock(sessionViewModel, null)
                    )
                }
            } else {
                activity.handleLaunch()
            }
        }
    }

    private fun startApp() {
        val sfUserId = Preferences.sfUserId
        // Without a stored user id, the else branch logs and opens login instead of home.
        if (StringChecks.isNotEmpty(sfUserId)) {
            Preferences.clearPendingPost()
            // For a backend type other than 1 or 2, notificationId is "", which is non-null. The
            // notification block then still launches whenever a server URL is stored.
            val notificationId: String? = if (App.backendType() == 1) {
                SalesforcePreferences.getInstance().notificationId
            } else if (App.backendType() == 2) {
                SharepointPreferences.getInstance().notificationId
            } else {
                ""
            }
            if (notificationId != null && StringChecks.hasValue(Preferences.serverURL)) {
                lifecycleScope.launch(block = NotificationLaunchBlock(this, null))
            }
            if (Preferences.isSecurityDialogShown && App.backendType() == 1) {
                val packageVersion = SalesforcePreferences.getInstance().packageVersion
                val releaseVersion = SalesforcePreferences.getInstance().releaseVersion
                var deviceModel = SalesforcePreferences.getInstance().deviceModel
                var osVersion = SalesforcePreferences.getInstance().osVersion
                // Device info is sent only when all four stored values are non-null. A single
                // missing value skips the call silently.
                if (packageVersion != null && releaseVersion != null && deviceModel != null && osVersion != null) {
                    val map = HashMap<String, Any>()
                    map["build_number"] = 480000
                    map["release_version"] = releaseVersion
                    map["package_version"] = packageVersion
                    map["app_platform"] = "Android"
                    // Model and OS strings are capped at 15 characters. For example, a
                    // 20-character model keeps only its first 15.
                    if (deviceModel.length > 15) {
                        deviceModel = deviceModel.substring(0, 15)
                    }
                    if (osVersion.length > 15) {
                        osVersion = osVersion.substring(0, 15)
                    }
                    // The result is the device name, model and OS version joined by single spaces.
                    val deviceInfo = SalesforceState.deviceName() + " " + deviceModel + " " + osVersion
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = DeviceInfoBlock(launchViewModel, map, deviceInfo, null)
                    )
                }
            }

            // The fragment-started flag is set before the passcode check, so it is true even when
            // home is not opened below.
            if (App.backendType() == 1) {
                SalesforceState.isFragmentStarted = true
            } else if (App.backendType() == 2) {
                AppState.isFragmentStarted = true
            }

            // The home screen is only opened here when no passcode check is pending
            val passcodeRequired: Boolean = if (App.backendType() == 1) {
                if (SalesforcePreferences.getInstance().isAdditionalSecurityEnabled) {
                    SalesforceState.isPasscodeRequired
                } else {
                    false
                }
            } else if (App.backendType() == 2) {
                if (BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", MODE_PRIVATE)
                        .getBoolean("mobileAppAdditionalSecurityEnabled", false)
                ) {
                    AppState.isPasscodeRequired
                } else {
                    false
                }
            } else {
                false
            }

            // When a passcode is required, this method neither starts home nor finishes the
            // activity, so the splash screen stays in place.
            if (!passcodeRequired) {
                val intent = Screens.homeIntent(this)
                intent.putExtra("homeFirstLaunch", "yes")
                // A share made before sign-in (VerifyEmailActivity's param7 and param8, which sign-in hands on here) opens over home as one made signed in does.
                if (this.intent.getBooleanExtra("param7", false)) this.intent.getParcelableExtra<Intent>("param8")?.let { intent.putExtra("shareKey", it) }
                startActivity(intent)
                // Passing 0 for both animations removes the transition into home.
                overridePendingTransition(0, 0)
                finish()
            }
        } else {
            if (App.backendType() == 1) {
                v.E(
                    "Logout",
                    "getsfUserId=null,handleLoginRedirection in startApp()in splashactivity"
                )
            } else if (App.backendType() == 2) {
                SharepointLogger.log(
                    "Logout",
                    "getsfUserId=null,handleLoginRedirection in startApp()in splashactivity"
                )
            }
            val intent = Screens.loginIntent(this)
            if (StringChecks.hasValue(
                    Preferences.code
                ) && Preferences.code.contains(
                    inactiveStatus
                )
            ) {
                intent.putExtra("salesforceemail", "salesforceemail")
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Handle the general app launch scenario
     */
    fun handleLaunch() {
        // The checks run in a fixed order: maintenance first, then segmentation in progress, then
        // segmentation failed. The failed case only routes when no reachable segment ids are
        // stored and otherwise falls through to startApp.
        if (StringChecks.hasValue(Preferences.serverURL)) {
            if (Preferences.isMaintainanceVersionFlag) {
                // None of the start-screen branches call finish, so the splash activity stays on
                // the back stack beneath the start screen.
                startActivity(
                    Screens.startIntent(this)
                        .putExtra("comingforMaintainance", Preferences.isMaintainanceVersionFlag)
                        .putExtra("comingfrom", comingFrom)
                )
            } else if (Preferences.isSegmentationInProgress) {
                startActivity(
                    Screens.startIntent(this)
                        .putExtra("issegmentationInProgress", Preferences.isSegmentationInProgress)
                        .putExtra("comingfrom", comingFrom)
                )
            } else if (Preferences.isSegmentationFailed && Preferences.reachableSegmentIds.length == 0) {
                startActivity(
                    Screens.startIntent(this)
                        .putExtra("segmentFailed", Preferences.isSegmentationFailed)
                        .putExtra("comingfrom", comingFrom)
                )
            } else {
                if (App.backendType() == 1) {
                    v.E(
                        "Logout",
                        "calling startapp from handlelaunch in splashaAtivity"
                    )
                } else if (App.backendType() == 2) {
                    SharepointLogger.log(
                        "Logout",
                        "calling startapp from handlelaunch in splashaAtivity"
                    )
                }
                startApp()
            }
        } else {
            if (App.backendType() == 1) {
                v.E(
                    "Logout",
                    "getcode()=null,handleLoginRedirection in splashactivity"
                )
            } else if (App.backendType() == 2) {
                SharepointLogger.log(
                    "Logout",
                    "getcode()=null,handleLoginRedirection in splashactivity"
                )
            }
            // Both branches mark the login intent as a logout. Only an inactive code also adds the
            // extra and carries appUpdate over. finish runs after either branch.
            val it = Screens.loginIntent(this)
            if (Preferences.code.length > 0 &&
                Preferences.code.contains(inactiveStatus)){
                it.putExtra("logout", "logout")
                    .putExtra("salesforceemail", "salesforceemail")
                if (intent != null && intent.hasExtra("appUpdate")) it.putExtra(
                    "appUpdate",
                    intent.getBooleanExtra("appUpdate", false)
                )
                startActivity(it)
            } else {
                it.putExtra("logout", "logout")
                startActivity(it)
            }
            finish()
        }
    }

    /**
     * Opens the start screen for maintenance or segmentation states, otherwise starts the app.
     */
    fun routeAtStartUp() {
        // Same chain as handleLaunch but without the server URL check or the login fallback. As
        // there, the start-screen branches leave this activity unfinished.
        if (Preferences.isMaintainanceVersionFlag) {
            startActivity(
                Screens.startIntent(this)
                    .putExtra("comingforMaintainance", Preferences.isMaintainanceVersionFlag)
                    .putExtra("comingfrom", comingFrom)
            )
        } else if (Preferences.isSegmentationInProgress) {
            startActivity(
                Screens.startIntent(this)
                    .putExtra("issegmentationInProgress", Preferences.isSegmentationInProgress)
                    .putExtra("comingfrom", comingFrom)
            )
        } else if (Preferences.isSegmentationFailed && Preferences.reachableSegmentIds.length == 0) {
            startActivity(
                Screens.startIntent(this)
                    .putExtra("segmentFailed", Preferences.isSegmentationFailed)
                    .putExtra("comingfrom", comingFrom)
            )
        } else {
            if (App.backendType() == 1) {
                v.E(
                    "Logout",
                    "calling startapp from getBasicOrgInfoAtStartUp() in splashactivity"
                )
            } else if (App.backendType() == 2) {
                SharepointLogger.log(
                    "Logout",
                    "calling startapp from getBasicOrgInfoAtStartUp() in splashactivity"
                )
            }
            startApp()
        }
    }

    fun hideProgressBar() {
        // This touches mBinding, so it is only valid after onCreate has assigned the binding.
        ViewUtils.hide(mBinding.progressBar)
    }

    companion object {
        val INITIAL_STATE = 0
    }
}
