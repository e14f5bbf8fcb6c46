package com.oblalin.aurora.sfcore.loginflow

import android.content.Intent
import android.os.Looper
import com.oblalin.aurora.deeplink.LoginHandlerActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import database.DatabaseHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import java.net.HttpURLConnection
import java.net.URL

/** The work e-mail check, the browser sign-in and the token exchange store the session and return to the splash. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = StandInBackend.start()
        System.setProperty("aurora.verifyDomainUrl", backend.baseUrl + "mobile/verify-domain")
    }

    @After
    fun stop() {
        System.clearProperty("aurora.verifyDomainUrl")
        upload.FileUploadCache.bundleCode = null
        backend.stop()
    }

    private fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("no activity started")
    }

    @Test
    fun signsInThroughTheOrgOfTheWorkEmail() {
        Robolectric.buildActivity(VerifyEmailActivity::class.java).setup()
        val login = nextStarted()
        Robolectric.buildActivity(LoginActivity::class.java, login).setup()
        val browser = nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val page = URL(browser.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(page.getHeaderField("Location")))
        Robolectric.buildActivity(LoginHandlerActivity::class.java, link).setup()
        Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup()
        assertEquals(SplashActivity::class.java.name, nextStarted().component?.className)
        assertEquals("u1", DatabaseHolder.getDatabase().getString("sfUserId"))
        assertTrue(config.EnvironmentConfig.getCode().isNotEmpty())
        // The config sync at sign-in stores the org's brand colour, which the detail screens parse.
        standin.waitUntil { app.settings.SettingsStore.getBrandColorHex() == "#1A73E8" }
    }

    /** An app link carrying a sign-in code reaches the login screen of the backend type in force. */
    @Test
    fun aLoginLinkReachesTheBackendsLoginScreen() {
        com.oblalin.aurora.application.App.setAppType(2)
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LoginActivity.REDIRECT_URI + "?code=abc"))
        Robolectric.buildActivity(LoginHandlerActivity::class.java, link).setup()
        val next = nextStarted()
        assertEquals(com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity::class.java.name, next.component?.className)
        assertEquals(link.data, next.data)
    }

    /** Sign-in's error paths: an e-mail whose domain no org has stops at the sign-in screen with the check's error; a code that the token endpoint refuses shows the app's error and stores no session. */
    @Test
    fun anUnknownDomainOrARefusedCodeLeavesTheUserOnTheSignInScreen() {
        // A first sign-in: no org is stored yet (the database outlives a test).
        app.settings.SettingsStore.setOrgSfOauthUrl("")
        DatabaseHolder.getDatabase().putString("AccessToken", "")
        LoginActivity.clearLoginState()
        val unknown = android.os.Bundle().apply { putString("param5", "someone@unknown.example") }
        val screen = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("login_bundle", unknown)).setup()
        val first = screen.get()
        val status = first.findViewById<android.widget.TextView>(com.simpplr.cb.softbanksbgi.R.id.tvLoginStatus)
        runCatching { standin.waitUntil { status.text.toString() == "no organisation for this e-mail" } }
        assertEquals("no organisation for this e-mail", status.text.toString())
        assertEquals(android.view.View.VISIBLE, first.findViewById<android.view.View>(com.simpplr.cb.softbanksbgi.R.id.btnLogin).visibility)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Closed, as leaving it does, so that it no longer hears the org checks that follow (the event bus outlives a test).
        screen.pause().stop().destroy()

        LoginActivity.clearLoginState()
        Robolectric.buildActivity(VerifyEmailActivity::class.java).setup()
        val second = Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup()
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        second.pause().stop().destroy()
        val forged = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LoginActivity.REDIRECT_URI + "?code=forged"))
        val refusedScreen = Robolectric.buildActivity(LoginActivity::class.java, forged).setup()
        val refused = refusedScreen.get()
        val message = refused.getString(com.simpplr.cb.softbanksbgi.R.string.error_something_went_wrong)
        val error = refused.findViewById<android.widget.TextView>(com.simpplr.cb.softbanksbgi.R.id.tvLoginStatus)
        runCatching { standin.waitUntil { error.text.toString() == message } }
        assertEquals(message, error.text.toString())
        assertTrue(DatabaseHolder.getDatabase().getString("AccessToken").isNullOrEmpty())
        assertTrue(!refused.isFinishing)
        refusedScreen.pause().stop().destroy()
    }
}
