/*
 * Forwards the user from e-mail verification straight to a login screen and also holds helpers for
 * storing org settings and sending an install event. onCreate clears the app's notifications,
 * picks up a shared Intent when the launch came from the write-post share flow, and packs that
 * state into a bundle. navigateToLogin then starts LoginActivity or ZeusLoginActivity and finishes
 * this activity. saveOrgDetails writes the org fields of a JSON response into SessionManager for
 * app type 1 or SettingsStore for app type 2. It calls sendInstallEvent only when the
 * installEventSent flag it reads is false and an org id from the e-mail is present.
 */
package com.oblalin.aurora.verifyEmail

import app.feed.AppUtils
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.base.NetworkActivity
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import database.DatabaseHolder
import theme.ThemeUtils
import app.analytics.AnalyticsManager2
import app.dialogs.AppUtils as DialogAppUtils
import app.home.ResponseUtils
import org.json.JSONObject
import app.loaders.AppPreferences
import app.settings.SettingsStore
import streams.SettingsRewinder
import app.session.SessionPrefs
import app.application.BaseApplication
import app.analytics.AnalyticsEvent
import app.helpers.AppUtils as HelperAppUtils
import session.SessionManager
import upload.FileUploadCache
import xf.AnalyticsEventBuilder

class VerifyEmailActivity : NetworkActivity() {
  var pendingFlag = false
  var redirectUrl = ""
  var shareFlowEnabled: Boolean? = null
  var shareIntent: Intent? = null
  /**
   * Sent as the e-mail of the workEmailLogin event in sendInstallEvent.
   */
  var emailAddress = ""
  /**
   * The outer lazy reads progressDialogLazy only on first access, after construction.
   * progressDialogLazy is declared further down, so reading it during construction would find it
   * not yet initialized.
   */
  val progressDialog: Dialog by lazy {
    progressDialogLazy.value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Failures from the notification service are printed and swallowed, so login navigation still
    // runs.
    try {
      val notificationManager =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.cancelAll()
    } catch (e: IllegalStateException) {
      e.printStackTrace()
    } catch (e: RuntimeException) {
      e.printStackTrace()
    }
    // The share intent is taken only when both extras match, ignoring case. For example,
    // coming_form "WritePost" with SHARE_FLOW "ShareFlow" sets shareIntent from EXTRA_INTENT. Any
    // other pair leaves shareFlowEnabled null.
    if (intent?.extras != null && intent.getStringExtra("coming_form") != null && intent.getStringExtra(
        "coming_form"
      )
        .equals("writePost", ignoreCase = true)
    ) {
      val shareFlow = intent?.getStringExtra("SHARE_FLOW")
      if (shareFlow != null && shareFlow.isNotEmpty()) {
        if (shareFlow.equals("shareflow", ignoreCase = true)) {
          val extra = intent.extras
          shareIntent = extra!!.get(Intent.EXTRA_INTENT) as Intent?
          shareFlowEnabled = true
        }
      }
    }

    // The bundle travels as the login_bundle extra, and forceDemoLogin is copied from the
    // launching intent.
    val login_bundle = Bundle()
    login_bundle.putString("redirect_url", "")
    login_bundle.putBoolean("param7", shareFlowEnabled ?: false)
    login_bundle.putParcelable("param8", shareIntent ?: null)
    login_bundle.putBoolean("forceDemoLogin", intent.getBooleanExtra("forceDemoLogin", false))
    login_bundle.putString("param5", "abc@company.example")
    // Navigation runs directly from onCreate. If navigateToLogin builds no intent, this activity
    // stays open with nothing else to do.
    navigateToLogin(App.getAppType(), login_bundle)
  }

  /**
   * The dialog is built on first use, sized to wrap its content and not cancelable by the user.
   */
  private val progressDialogLazy = lazy {
    Dialog(this).apply {
      setContentView(R.layout.progress_dialog)
      getWindow()?.setBackgroundDrawableResource(R.drawable.bg_dialog)
      getWindow()?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setCancelable(false)
    }
  }

  /**
   * Stores the organization settings returned for the verified e-mail and
   * sends the install event once an org id is known.
   */
  fun saveOrgDetails(jsonObject: JSONObject) {
    // org.json getString throws JSONException when a key is absent. The rest_api_required branch
    // is the only one that checks with has first.
    val orgSfOauthUrl = jsonObject.getString("org_sf_oauth_url")
    val clientId = jsonObject.getString("client_id")
    val appType = App.getAppType()
    // Only app types 1 and 2 store anything; any other value leaves the settings untouched.
    if (appType == 1) {
      val sessionManager = SessionManager.getInstance()
      val clientSecret = jsonObject.getString("client_secret")
      // The client secret is always cached in FileUploadCache.csec when non-empty. It is also
      // written to the database only when secure storage is enabled.
      if (AppUtils.isNotEmpty(clientSecret)) {
        FileUploadCache.csec = clientSecret
        if (SessionManager.isSecureStorageEnabled()) {
          DatabaseHolder.getDatabase().putString("csec", clientSecret)
        }
      }
      SessionManager.setOrgSfOauthUrl(orgSfOauthUrl)
      SessionManager.setClientId(clientId)
      SessionManager.setOrgId(jsonObject.getString("org_id"))
      SessionManager.setOrgName(jsonObject.getString("org_name"))
      SessionManager.applyOrgSettings()
      if (jsonObject.has("rest_api_required")) {
        // isApex is true only when rest_api_required is 0, for example 0 gives true and 1 gives
        // false.
        val isApex = jsonObject.getInt("rest_api_required") == 0
        ResponseUtils.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isApex", isApex)
      }
      SessionManager.setRestServicesBaseUrl(jsonObject.getString("simpplr_rest_services_base_url"))
      SessionManager.setSimpplrBaseUrl(jsonObject.getString("simpplr_base_url"))
      if (!SettingsRewinder.getInstance().prefs.getBoolean("installEventSent", false)) {
        if (SessionManager.getOrgIdFromEmail().isNotEmpty()) {
          sendInstallEvent()
        }
      }
    } else if (App.getAppType() == 2) {
      val settingsStore = SettingsStore.getInstance()
      val clientSecret = jsonObject.getString("client_secret")
      if (DialogAppUtils.isNotEmpty(clientSecret)) {
        FileUploadCache.csec = clientSecret
        if (SettingsStore.isSecureStorageEnabled()) {
          DatabaseHolder.getDatabase().putString("csec", clientSecret)
        }
      }
      SettingsStore.setOrgSfOauthUrl(orgSfOauthUrl)
      SettingsStore.setClientId(clientId)
      SettingsStore.setOrgId(jsonObject.getString("org_id"))
      SettingsStore.setOrgName(jsonObject.getString("org_name"))
      SettingsStore.applyOrgSettings()
      SettingsStore.setRestServicesBaseUrl(jsonObject.getString("simpplr_rest_services_base_url"))
      // Only the type 2 branch reads asset_base_url, so a response without it throws here.
      val assetBaseUrl = jsonObject.getString("asset_base_url")
      if (assetBaseUrl != null) {
        SettingsStore.setAssetBaseUrl(assetBaseUrl)
      }
      if (!AppPreferences.getInstance().prefs.getBoolean("installEventSent", false)) {
        if (SettingsStore.getOrgIdFromEmail().isNotEmpty()) {
          sendInstallEvent()
        }
      }
    }
  }

  /**
   * Logs the install event with the user id under the name toLowerEnglish returns. It then sets
   * installEventSent in SessionPrefs.nextPageTokenPrefs and sends a workEmailLogin event with
   * emailAddress and flag "yes".
   */
  fun sendInstallEvent() {
    AnalyticsManager2.getInstance()
    val firebaseAnalytics = BaseApplication.instance.analytics
    val paramsInstall = Bundle()
    paramsInstall.putString("user_id", ThemeUtils.getUserId())
    firebaseAnalytics.logEvent(HelperAppUtils.toLowerEnglish("EVENT_INSTALL"), paramsInstall)
    SessionPrefs.nextPageTokenPrefs.edit().putBoolean("installEventSent", true).apply()
    AnalyticsEventBuilder().apply {
      setName(AnalyticsEvent.workEmailLogin)
      email = emailAddress
      flag = "yes"
    }.build().send()
  }

  /**
   * forceDemoLogin overrides the app-type choice, starting LoginActivity and recording app type 1.
   * With any type other than 1 or 2 and no force, no activity starts and this one is not finished.
   */
  fun navigateToLogin(appType: Int, bundle: Bundle) {
    var intent: Intent? = null
    if (appType == 1) {
      intent = Intent(this, LoginActivity::class.java)
    } else if (appType == 2) {
      intent = Intent(this, ZeusLoginActivity::class.java)
    }
    if (bundle.getBoolean("forceDemoLogin")) {
      intent = Intent(this, LoginActivity::class.java)
      App.setAppType(1)
    }
    if (null != intent) {
      intent.putExtra("login_bundle", bundle)
      startActivity(intent)
      finish()
    }
  }

  /**
   * Reading progressDialog here creates the dialog if it was never built, and it is dismissed only
   * when showing.
   */
  fun dismissProgressDialog() {
    if (progressDialog.isShowing) {
      progressDialog.dismiss()
    }
  }

  companion object {
    const val NO_FLAGS = 0
  }
}
