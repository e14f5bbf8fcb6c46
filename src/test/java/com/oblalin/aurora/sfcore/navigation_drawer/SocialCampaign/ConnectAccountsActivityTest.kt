package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.app.Activity
import android.content.Intent
import android.view.View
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
import standin.TestSession
import standin.waitFor
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ConnectAccountsActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun connectingLinkedInSignsInAtTheProviderAndRecordsTheConnection() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConnectAccountsActivity::class.java).putExtra("shareTo", "linkedin")
        val activity = Robolectric.buildActivity(ConnectAccountsActivity::class.java, intent).setup().get()
        val page = waitFor("the provider's sign-in page") { shadowOf(activity.webView).lastLoadedUrl?.takeIf { it.startsWith(backend.baseUrl) } }
        assertEquals(View.VISIBLE, activity.webView.visibility)
        // The test plays the browser: it opens the page and hands the address it redirects to to the web client.
        val redirect = (URL(page).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        @Suppress("DEPRECATION")
        assertTrue(activity.webView.webViewClient.shouldOverrideUrlLoading(activity.webView, redirect))
        waitFor("the connection to be saved") { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(backend.data.getAsJsonObject("socialConnections").getAsJsonObject("u1").has("linkedin"))
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NextPageTokenPopular", 0).getBoolean("hasConnectedLinkedinAccount", false))
    }
}
