/*
 * Checks connecting a LinkedIn account for social campaign sharing against the backend. The first
 * test taps share on a LinkedIn-only campaign and follows the intent to the connect screen. It
 * then fetches the web view's sign-in page itself and checks that the connection is saved at the
 * backend and in preferences, after which share goes straight to the share screen. The second test
 * seeds a connection, runs the config fetch, and expects share to go straight ahead.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import java.net.HttpURLConnection
import java.net.URL

/**
 * A tall screen. Both tests wait for the row at adapter position 1 to have a view holder, which
 * needs that row laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ConnectAccountsActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() {
        backend.stop()
        // The campaign store is static, and clearing it keeps one test's connection state from
        // carrying into the next.
        socialstore.SocialCampaignStore.instance = null
    }

    @Test
    fun connectingLinkedInSignsInAtTheProviderAndRecordsTheConnection() {
        // Sharing a LinkedIn-only campaign from the list while LinkedIn is not connected opens the connect screen first.
        val listing = Robolectric.buildActivity(SocialCampaignListingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCampaignListingActivity::class.java)).setup().get()
        val fragment = listing.supportFragmentManager.findFragmentByTag("SocialCampaignFragment") as SocialCampaignFragment
        // Waits for three campaigns and for the second one's row to be laid out before its share
        // button is used.
        val list = waitFor("the campaigns") { fragment.recyclerView!!.takeIf { it.adapter!!.itemCount == 3 && it.findViewHolderForAdapterPosition(1) != null } }
        val share = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.campaignShareButton)
        share.performClick()
        val intent = shadowOf(listing).nextStartedActivity
        assertEquals(ConnectAccountsActivity::class.java.name, intent.component!!.className)
        assertEquals("linkedin", intent.getStringExtra("shareTo"))
        val activity = Robolectric.buildActivity(ConnectAccountsActivity::class.java, intent).setup().get()
        // The web view's last loaded address counts once it points at the backend, which serves
        // the provider's sign-in page.
        val page = waitFor("the provider's sign-in page") { shadowOf(activity.webView).lastLoadedUrl?.takeIf { it.startsWith(backend.baseUrl) } }
        assertEquals(View.VISIBLE, activity.webView.visibility)
        // The test plays the browser: it opens the page and hands the address it redirects to to the web client.
        val redirect = (URL(page).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        @Suppress("DEPRECATION")
        assertTrue(activity.webView.webViewClient.shouldOverrideUrlLoading(activity.webView, redirect))
        waitFor("the connection to be saved") { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(backend.data.getAsJsonObject("socialConnections").getAsJsonObject("u1").has("linkedin"))
        // Besides the backend, the connection is kept as a flag in this preferences file.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NextPageTokenPopular", 0).getBoolean("hasConnectedLinkedinAccount", false))
        // The same button, now with LinkedIn connected, should start the share screen for a
        // result.
        share.performClick()
        assertEquals("once connected, the share goes ahead", ShareCampaignActivity::class.java.name,
            shadowOf(listing).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun anAccountConnectedBeforeIsKnownAfterSignInAndItsCampaignSharesAtOnce() {
        backend.data.getAsJsonObject("socialConnections").add("u1", com.google.gson.JsonObject().apply { addProperty("linkedin", "token") })
        // the sign-in's config sync reads the user's profile
        app.api.ContentRepository.getInstance().fetchAppConfig()
        // takeIf gives null while the flag is false, so the wait holds until the profile's
        // connections are stored.
        waitFor("the profile's connections") { app.settings.SettingsStore.getHasConnectedLinkedinAccount().takeIf { it } }
        assertFalse(app.settings.SettingsStore.getHasConnectedTwitterAccount())
        val listing = Robolectric.buildActivity(SocialCampaignListingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCampaignListingActivity::class.java)).setup().get()
        val fragment = listing.supportFragmentManager.findFragmentByTag("SocialCampaignFragment") as SocialCampaignFragment
        val list = waitFor("the campaigns") { fragment.recyclerView!!.takeIf { it.adapter!!.itemCount == 3 && it.findViewHolderForAdapterPosition(1) != null } }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.campaignShareButton).performClick()
        assertEquals(ShareCampaignActivity::class.java.name, shadowOf(listing).nextStartedActivityForResult.intent.component!!.className)
    }
}
