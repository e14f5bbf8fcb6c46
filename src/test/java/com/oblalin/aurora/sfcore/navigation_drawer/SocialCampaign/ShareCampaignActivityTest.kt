package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.content.Intent
import android.widget.Button
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ShareCampaignActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() {
        backend.stop()
        // Clears the process-wide store instance. Without this, the next test would get a
        // repository still bound to this stopped backend.
        socialstore.SocialCampaignStore.instance = null
    }

    @Test
    fun sharingFromTheListRecordsEachNetworkAndAnExpiredCampaignIsRefused() {
        app.settings.SettingsStore.setHasConnectedTwitterAccount(true)
        app.settings.SettingsStore.setHasConnectedLinkedinAccount(true)
        val listing = Robolectric.buildActivity(SocialCampaignListingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCampaignListingActivity::class.java)).setup().get()
        val fragment = listing.supportFragmentManager.findFragmentByTag("SocialCampaignFragment") as SocialCampaignFragment
        // Waits until the adapter holds three campaigns and row 2 has a bound view holder, because
        // button(2) needs that holder later.
        val list = waitFor("the campaigns") { fragment.recyclerView!!.takeIf { it.adapter!!.itemCount == 3 && it.findViewHolderForAdapterPosition(2) != null } }
        fun button(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<Button>(R.id.campaignShareButton)
        // Robolectric records started activities but never launches them. So share builds the
        // sharing activity itself, returns its result through receiveResult, and idles the main
        // looper so the listing has updated the row before the caller asserts.
        fun share(row: Int): Intent {
            button(row).performClick()
            val request = shadowOf(listing).nextStartedActivityForResult
            val sharing = Robolectric.buildActivity(ShareCampaignActivity::class.java, request.intent).setup().get()
            waitFor("the share's outcome") { sharing.takeIf { it.isFinishing } }
            val result = shadowOf(sharing).resultIntent
            shadowOf(listing).receiveResult(request.intent, shadowOf(sharing).resultCode, result)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return result
        }

        val shared = share(0)
        assertEquals(200, shared.getIntExtra("isSharedSuccessful", 0))
        assertEquals("c1", shared.getStringExtra("key"))
        // The backend keeps shares under user u1 and campaign c1, in this order: twitter,
        // linkedin, facebook.
        assertEquals(listOf("twitter", "linkedin", "facebook"),
            backend.data.getAsJsonObject("campaignShares").getAsJsonObject("u1").getAsJsonArray("c1").map { it.asString })
        assertFalse("shared on every network it offers", button(0).isEnabled)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.social_campaign_shared), button(0).text.toString())

        val expired = share(2)
        // The defaults are chosen against the expected values: 200 here and true below. The
        // assertions pass only if the result really carries isSharedSuccessful 0 and
        // shared_to_facebook false, not just when the extras are missing.
        assertEquals(0, expired.getIntExtra("isSharedSuccessful", 200))
        assertFalse(expired.getBooleanExtra("shared_to_facebook", true))
        // The third row's campaign, c3, gets no share entry at all, and its button stays enabled.
        assertNull(backend.data.getAsJsonObject("campaignShares").getAsJsonObject("u1").get("c3"))
        assertTrue(button(2).isEnabled)
    }
}
