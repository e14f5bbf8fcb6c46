package com.oblalin.aurora.sfcore.loginflow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.x0_2
import app.application.BaseApplication
import app.callbacks2.DispatchLambda
import app.login.LoginViewModel
import com.oblalin.aurora.base.NetworkActivity
import com.oblalin.aurora.commons.model.auth.AuthorizationResponse
import com.oblalin.aurora.splash.SplashActivity
import com.simpplr.cb.softbanksbgi.R
import connectivity.ConnectionLiveData
import database.DatabaseHolder
import listeners.IndexedObserver
import resource.Failure
import resource.Success
import session.SessionManager
import app.callbacks.AuthService
import app.events.EventBus
import app.settings.SettingsStore
import com.google.firebase.database.core.view.j_2
import com.oblalin.aurora.application.App
import config.EnvironmentConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import upload.FileUploadCache

/**
 * The b1 sign-in screen: opens the organisation's OAuth page in the browser, trades the code that the
 * link brings back (LoginHandlerActivity hands it on as the intent's data) for tokens through
 * LoginViewModel, stores them and returns to the splash, which routes the signed-in user.
 */
open class LoginActivity : NetworkActivity() {
    var isAlreadyConnected = false
    val viewModel: LoginViewModel by lazy { x0_2(this, 26).invoke() as LoginViewModel }
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var status: TextView
    private lateinit var progress: ProgressBar
    private lateinit var signIn: Button
    private val disposables = CompositeDisposable()
    private var signInCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        status = findViewById(R.id.tvLoginStatus)
        progress = findViewById(R.id.pbLogin)
        signIn = findViewById(R.id.btnLogin)
        intent.getBundleExtra("login_bundle")?.let { loginBundle = it }
        signIn.setOnClickListener { openSignIn() }
        isAlreadyConnected = isConnected
        connectionLiveData = ConnectionLiveData(this)
        connectionLiveData.observe(this, IndexedObserver(0, DispatchLambda(this, 18)))
        viewModel.loginResult.observe(this) { result ->
            if (result is Success) onSignedIn(result.data as? AuthorizationResponse)
            else if (result is Failure) showFailure(null)
        }
        disposables.add(EventBus.getInstance().subject.observeOn(AndroidSchedulers.mainThread()).subscribe { onOrgChecked(it) })
        handleLink(intent.data)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLink(intent.data)
    }

    /** The token endpoint of the backend. */
    protected open fun tokenUrl(): String = SessionManager.getBaseUrl() + "services/oauth2/token"

    /** The organisation's authorization page. */
    protected open fun authorizeUrl(): String = SessionManager.getOrgSfOauthUrl() + "/services/oauth2/authorize"

    private fun handleLink(link: Uri?) {
        val code = link?.getQueryParameter("code")
        if (code.isNullOrEmpty()) {
            showIdle()
            if (!signInOpened && isAlreadyConnected) openSignIn()
            return
        }
        showBusy()
        signInCode = code
        viewModel.login(tokenUrl(), hashMapOf(
            "grant_type" to "authorization_code", "code" to code,
            "client_id" to SessionManager.getClientId(), "client_secret" to SessionManager.getCsec(),
            "redirect_uri" to REDIRECT_URI))
    }

    /** Checks the work e-mail of the login bundle: the org's settings come back on the event bus (onOrgChecked). */
    protected open fun checkOrg(email: String) = AuthService.getInstance().getOrgInfo(email, EnvironmentConfig.getVerifyDomainKey())

    /** The e-mail check's outcome (DispatchingCallback kinds 0 and 4): a verified org opens the sign-in page. */
    private fun onOrgChecked(event: Any) {
        val (error, result) = when (event) {
            is SettingsStore -> event.error to event.result
            is j_2 -> event.A to event.s
            else -> return
        }
        val reply = result as? sfmodels.OrgInfoResponse
        if (error != null || reply?.status?.equals("success", true) != true) { showFailure(reply?.message); return }
        if (App.getAppType() == 1) SessionManager.applyOrgSettings()
        openSignIn()
    }

    /** Opens the sign-in page in the browser; its redirect comes back through LoginHandlerActivity. */
    fun openSignIn() {
        if (!isConnected) { showOfflineMode(); return }
        val email = loginBundle?.getString("param5")
        if (SettingsStore.getOrgSfOauthUrl().isNullOrEmpty() && !email.isNullOrEmpty()) {
            showBusy()
            checkOrg(email)
            return
        }
        val uri = Uri.parse(authorizeUrl()).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", SessionManager.getClientId())
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .build()
        signInOpened = true
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun onSignedIn(reply: AuthorizationResponse?) {
        val token = reply?.accessToken
        if (token.isNullOrEmpty()) { showFailure(null); return }
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", MODE_PRIVATE).edit()
            .putBoolean("setUserLoggedIn", true).apply()
        FileUploadCache.accessToken = token
        FileUploadCache.instanceUrl = reply.instanceUrl
        val db = DatabaseHolder.getDatabase()
        db.putString("AccessToken", token)
        db.putString("instance_url", reply.instanceUrl)
        db.putString("RefreshToken", reply.refreshToken)
        // The session's code (EnvironmentConfig.getCode), which deep links and alerts check.
        SettingsStore.setBundleCode(signInCode)
        // The splash opens home only for a stored user id (Preferences.sfUserId).
        reply.id?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }?.let { db.putString("sfUserId", it) }
        // The config sync at sign-in (ApiCallback kinds 3, 5, 2): the org's branding and flags, its custom fields and the user's profile; it tracks the login.
        app.api.ContentRepository.getInstance().fetchAppConfig()
        val next = Intent(this, SplashActivity::class.java)
        loginBundle?.let { next.putExtras(it) }
        clearLoginState()
        startActivity(next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun showBusy() {
        progress.visibility = View.VISIBLE
        signIn.visibility = View.GONE
    }

    private fun showIdle() {
        progress.visibility = View.GONE
        signIn.visibility = View.VISIBLE
        status.setText(R.string.please_login)
    }

    private fun showFailure(message: String?) {
        resetLogin()
        showIdle()
        status.text = message ?: getString(R.string.error_something_went_wrong)
    }

    /** Connectivity came back: sign-in may be started again. */
    fun showOnlineMode() {
        isAlreadyConnected = true
        signIn.isEnabled = true
        if (progress.visibility != View.VISIBLE) status.setText(R.string.please_login)
    }

    /** Connectivity was lost: the user is told a connection is needed. */
    fun showOfflineMode() {
        signIn.isEnabled = false
        status.setText(R.string.error_network_required)
    }

    companion object {
        /** The redirect that the sign-in page returns the code to (LoginHandlerActivity's link). */
        const val REDIRECT_URI = "aurora://login/callback"
        /** The browser sign-in was opened and its redirect is awaited. */
        @JvmStatic var signInOpened = false
        /** The login_bundle of the current attempt, kept across the browser round trip. */
        @JvmStatic var loginBundle: Bundle? = null

        /** Lets the next screen start open the sign-in page again. */
        @JvmStatic fun resetLogin() { signInOpened = false }

        /** Forgets the current attempt and its bundle. */
        @JvmStatic fun clearLoginState() {
            signInOpened = false
            loginBundle = null
        }
    }
}
