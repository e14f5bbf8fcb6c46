package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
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
import org.robolectric.annotation.Config
import standin.StandInBackend
import standin.TestSession
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class SocialCampaignListingActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() {
        backend.stop()
        // The campaigns' repository is kept for the process, with its client on this test's backend.
        socialstore.SocialCampaignStore.instance = null
    }


    @Test
    fun theCampaignsListNewestFirstWithTheirShareState() {
        // Seeds u1 as having shared c2 on linkedin. Because that is c2's only network, its button
        // is expected to be disabled.
        backend.data.getAsJsonObject("campaignShares").add("u1", com.google.gson.JsonParser.parseString("""{"c2":["linkedin"]}"""))
        val activity = Robolectric.buildActivity(SocialCampaignListingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCampaignListingActivity::class.java)).setup().get()
        assertEquals("Social campaigns", activity.binding.titleTextView.text.toString())
        val fragment = activity.supportFragmentManager.findFragmentByTag("SocialCampaignFragment") as SocialCampaignFragment
        // waitFor returns the block's value once it is non-null. takeIf yields null until the
        // adapter reports three items.
        val rows = waitFor("the campaigns") {
            val list = fragment.recyclerView!!
            (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.takeIf { list.adapter!!.itemCount == 3 }
        }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        val description = R.id.campaignDescription
        val share = R.id.campaignShareButton
        // The expected order, newest first: the launch, then hiring, then the party photos.
        assertEquals(listOf("Our new product launches today", "We are hiring engineers", "Summer party photos"), rows.map { text(it, description) })
        assertTrue(rows[0].findViewById<Button>(share).isEnabled)
        assertFalse("shared on its only network", rows[1].findViewById<Button>(share).isEnabled)
    }

    @Test
    fun campaignsComeInPagesOfTwelveAndScrollingToTheEndLoadsTheNext() {
        // Adds eleven campaigns, x4 through x14. With the three already there, the listing totals
        // 14. The month is n % 9 + 1: n = 4 gives 5 and n = 9 gives 1, so it always stays between
        // 1 and 9 and fits after the fixed 0.
        val campaigns = backend.data.getAsJsonArray("campaigns")
        (4..14).forEach { n ->
            campaigns.add(com.google.gson.JsonParser.parseString(
                """{"campaignId":"x$n","description":"Older campaign $n","url":"","createdAt":"2026-0${n % 9 + 1}-01T00:00:00.000Z","networks":{"twitter":{}}}"""))
        }
        val activity = Robolectric.buildActivity(SocialCampaignListingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SocialCampaignListingActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SocialCampaignFragment") as SocialCampaignFragment
        // The first page stops at 12 of the 14 campaigns, so more remain to load.
        val list = waitFor("the first page") { fragment.recyclerView!!.takeIf { it.adapter!!.itemCount == 12 } }
        assertTrue(fragment.canLoadMore)
        // Scrolls far past the end so the fragment requests the next page.
        list.scrollBy(0, 100000)
        waitFor("the second page") { list.takeIf { it.adapter!!.itemCount == 14 } }
        assertFalse("the last page ends the listing", fragment.canLoadMore)
        // Fourteen distinct ids show the second page added only the two remaining campaigns, with
        // no repeats.
        assertEquals(14, fragment.campaigns!!.map { it.campaignId }.toSet().size)
    }
}
