/*
 * Routes an incoming deep link according to the state held in EnvironmentConfig: to a maintenance
 * screen, to login, or on to the main screen with the link's page data. onCreate subscribes to a
 * shared PublishSubject, starts DeepLinkLifecycleJob, then takes one of the launch branches.
 * startapp resolves the link in one of two ways: internal links go to
 * BaseNavigationControllerUtils, which can answer through deeplinkResponse, and all others go to
 * the view model's fetchDeeplinkPageInfo. openWithResponse, deeplinkResponse and a successful
 * resourceObserver all end the same way, by starting the main intent with a "deepLinkJSON" extra
 * and finishing this activity.
 */
package com.oblalin.aurora.deeplink

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.interfaces.DeeplinkCallback
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.splash.SplashActivity

import app.core.ActionVisibilityListener

import app.helpers.isNotBlankString

import app.application.BaseApplication

import app.feed.ViewUtils

import navigation.Screens as DeviceConfig

import app.logging.AppLogger

import app.navigation.BaseNavigationControllerUtils

import app.deeplink.DeepLinkLifecycleJob
import app.deeplink.DeepLinkUrlBody
import app.deeplink.DeepLinkViewModel
import app.viewmodel.RepositoryViewModelFactory

import config.EnvironmentConfig

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements DeeplinkCallback so that this activity, passed as the callback to
 * handleDeeplinkActivity, can receive the resolved JSON in deeplinkResponse.
 */
class DeepLinkHandlerActivity : SplashActivity() , DeeplinkCallback{

    /**
     * Created lazily, so the provider and factory run only when startapp first posts a
     * non-internal link, not on every launch.
     */
    val viewModel: DeepLinkViewModel by lazy {
        ViewModelProvider(this, RepositoryViewModelFactory("deepLinkRepository", 1))[DeepLinkViewModel::class.java]
    }
    val disposables: CompositeDisposable = CompositeDisposable()
    companion object {
        const val DEFAULT_FLAG = 0
        // Only baseResponse.result is serialized into "deepLinkJSON", not the whole response;
        // copying the intent data keeps the original URI available on the main screen, and finish
        // removes this activity from the back stack.
        @JvmStatic
        fun openWithResponse(activity: DeepLinkHandlerActivity, baseResponse: BaseResponse<*>) {
            val intent = DeviceConfig.getMainIntent(activity)
            intent.data=activity.intent.data
            intent.putExtra("deepLinkJSON",  Gson().toJson(baseResponse.result))
            activity.startActivity(intent)
            activity.finish()
        }
    }
    /**
     * Same hand-off as openWithResponse, but the JSON is already built; sessionId is set to
     * "deeplink" before the main screen starts.
     */
    override fun deeplinkResponse(json: String) {
        BaseApplication.instance.sessionId = "deeplink"
        val intent = DeviceConfig.getMainIntent(this)
        intent.data=this.intent.data
        intent.putExtra("deepLinkJSON", json)
        this.startActivity(intent)
        this.finish()
    }
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppThemeWithoutDarkmodeSplashCustomApp)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // A PublishSubject delivers only items emitted after subscription, so this subscription
        // must exist before the lifecycle job and startapp can emit; each emitted response opens
        // the main screen through openWithResponse.
        val observable: Observable<BaseResponse<*>> =
            ActionVisibilityListener.getInstance().target as PublishSubject<BaseResponse<*>>
        val disposable = observable.subscribe { openWithResponse(this, it) }
        compositeDisposable.add(disposable)
        // Launched in lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            DeepLinkLifecycleJob(
                this@DeepLinkHandlerActivity
            ).run()
        }
        // This branch is taken only when isEnabled, isConfigured and isAvailable are all false;
        // the code alone then chooses between resolving the link and the login redirect.
        if (!EnvironmentConfig.isEnabled() && !EnvironmentConfig.isConfigured&& !EnvironmentConfig.isAvailable()) {
           if(EnvironmentConfig.getCode().isNotEmpty()){
               AppLogger.log("startapp() in handleLaunchDecision() in DeepLinkHandlerActivity.java")
               this.startapp()
            }
            else{
               handleLogout()
               AppLogger.log("handleLogout() in handleLaunchDecision()in DeepLinkHandlerActivity.java")
               finish()
            }
        } else {

            // The checks below run in order, so when isEnabled and isAvailable are both true only
            // the "comingforMaintainance" extra is sent. The maintenance branches do not call
            // finish.
            if (EnvironmentConfig.getCode().isNotBlankString()) {
                if (EnvironmentConfig.isEnabled()) {
                    startActivity(
                        DeviceConfig.getMaintenanceIntent(this).putExtra(
                            "comingforMaintainance", EnvironmentConfig.isEnabled()
                        ).putExtra("comingfrom", "splash")
                    )
                } else if (EnvironmentConfig.isAvailable()) {
                    startActivity(
                        DeviceConfig.getMaintenanceIntent(this).putExtra(
                            "issegmentationInProgress", EnvironmentConfig.isAvailable()
                        ).putExtra("comingfrom", "splash")
                    )
                } else if (EnvironmentConfig.isConfigured && EnvironmentConfig.getSegmentId()
                        .isEmpty()
                ) {
                    startActivity(
                        DeviceConfig.getMaintenanceIntent(this).putExtra(
                            "segmentFailed", EnvironmentConfig.isConfigured
                        ).putExtra("comingfrom", "splash")
                    )
                } else {
                    Log.e("logout module", "startapp called from handlemaintainanceAndSegmentation")
                    this.startapp()
                }
            }
            else{
                handleLogout()
                AppLogger.log("handleLogout() in handleMaintenanceAndSegmentation() in DeeplinkHandlerActivity")
                finish()
            }
        }
    }

    /**
     * The progress bar shown by startapp is hidden before the subscriptions in disposables are
     * released.
     */
    override fun onDestroy() {
        hideProgressBar()
        disposables.dispose()
        super.onDestroy()
    }
 /**
  * A blank link sends the user to login and finishes. Otherwise the progress bar is tinted with
  * the brand color and shown while the link resolves, and this activity stays open until one of
  * the result paths finishes it.
  */
 fun startapp() {
        if (EnvironmentConfig.getLink().isNotBlankString()) {
            val colorStateList = ColorStateList.valueOf(EnvironmentConfig.getBrandColor())

            mBinding.progressBar.progressTintList = colorStateList
            mBinding.progressBar.backgroundTintList = colorStateList
            mBinding.progressBar.indeterminateTintList = colorStateList

            ViewUtils.show(mBinding.progressBar)
      val data = intent.data
            a0_2.c = null

      // The "internal_link" extra defaults to false, so an intent without it is treated as
      // external.
      intent?.let{
          if(it.getBooleanExtra("internal_link", false)){
              a0_2.d = true

          }
      }

            // Internal links are handled locally with no request. All other links are posted to
            // the view model on Dispatchers.IO.
            if (intent != null && intent.getBooleanExtra("internal_link", false)) {

                 // With no intent data, no navigation is started from this branch.
                 data?.let{
                     BaseNavigationControllerUtils.handleDeeplinkActivity(this,
                         it,this)
                    }
            } else {
                val requestBody = DeepLinkUrlBody(data.toString())
                // The request runs on Dispatchers.IO in the view model's scope, and this activity
                // is passed along with it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.fetchDeeplinkPageInfo(requestBody, this@DeepLinkHandlerActivity)
                }
            }
        } else {
            // The comparison ignores case, so "inactive" and "INACTIVE" also take this branch.
            if(EnvironmentConfig.getUserActive().isNotEmpty() && EnvironmentConfig.getUserActive().equals("InActive", ignoreCase = true)) {
                AppLogger.log("user=InActive,handleloginredirection in startapp() in DeeplinkHandlerActivity")
                val loginIntent = DeviceConfig.getLoginIntent(this)
                if ("salesforceemail".isNotBlankString()) {
                    loginIntent.putExtra("logout", "salesforceemail")
                }
                if ("".isNotBlankString()) {
                    loginIntent.putExtra("salesforceemail", "")
                }
                startActivity(loginIntent)
            }
            else{
                AppLogger.log("user!=InActive,handleloginredirection in startapp() in DeeplinkHandlerActivity")
                val loginIntent = DeviceConfig.getLoginIntent(this)
                if ("".isNotBlankString()) {
                    loginIntent.putExtra("logout", "")
                }
                if ("".isNotBlankString()) {
                    loginIntent.putExtra("salesforceemail", "")
                }
                startActivity(loginIntent)
            }
            // Both login branches above fall through to this single finish.
            finish()
        }
    }

    /**
     * When the code is empty and a link is present, the link is kept in a0_2.c, and a0_2.d is set
     * for internal links, before redirecting to login. The activity is not finished here; both
     * callers in onCreate finish it after this returns.
     */
    fun handleLogout(){
        if (intent != null && intent.data != null && EnvironmentConfig.getCode().isEmpty()) {
            a0_2.c = intent.data
           intent?.let{
                if(it.getBooleanExtra("internal_link", false))
               a0_2.d = true
            }
        }
        AppLogger.log("handleLoginRedirection from handleLogout() in DeeplinkHandlerActivity.java")
        if (EnvironmentConfig.getUserActive().isNotEmpty() && EnvironmentConfig.getUserActive().equals("InActive", ignoreCase = true)) {
            val loginIntent = DeviceConfig.getLoginIntent(this)
            if ("salesforceemail".isNotBlankString()) {
                loginIntent.putExtra("logout", "salesforceemail")
            }
            if ("logout".isNotBlankString()) {
                loginIntent.putExtra("salesforceemail", "logout")
            }
            startActivity(loginIntent)
        } else {
            val loginIntent = DeviceConfig.getLoginIntent(this)
            if ("".isNotBlankString()) {
                loginIntent.putExtra("logout", "")
            }
            if ("logout".isNotBlankString()) {
                loginIntent.putExtra("salesforceemail", "logout")
            }
            startActivity(loginIntent)
        }
    }

    /** The resolved link opens its page; a failed one opens the main screen without it. */
    fun resourceObserver(resource: Resource<*>) {
        // Any Resource state other than Success or Error is ignored, so the activity stays open
        // until a final result arrives.
        when (resource) {
            is Resource.Success -> openWithResponse(this, resource.data as BaseResponse<*>)
            is Resource.Error -> { startActivity(DeviceConfig.getMainIntent(this)); finish() }
            else -> {}
        }
    }
}
