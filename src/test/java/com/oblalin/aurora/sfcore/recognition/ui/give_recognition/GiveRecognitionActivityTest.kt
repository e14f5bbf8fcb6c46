package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.content.Intent
import app.feed.ui.FeedRecognitionViewHolder
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.button
import standin.pick
import standin.shown
import standin.texts
import standin.waitFor

/** Recognising a colleague with an award picked from the award list (the hub's "give recognition"), stored as a peer recognition by the signed-in user, which the feed then shows as a recognition post. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        // A new app process with the device online: the feed's loaders made for an earlier test's backend are gone.
        data.loaders.FeedLoader.instance = null
        backend = TestSession.signIn(1, online = true, microServices = true)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPickedAwardGoesToTheColleagueAsAPeerRecognition() {
        // As the hub's activity tab opens it (DraleLorActivityFragment.giveRecognition).
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java).putExtra("isDraleLor", true)
        val picker = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        waitFor("the award list") { picker.window.decorView.shown(TextView::class.java) { it.text.toString() == "Team Player" } }.let { (it.parent as View).performClick() }
        val next = shadowOf(picker).nextStartedActivity
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, next).setup().get()
        val root = activity.window.decorView
        root.button("Next").performClick()
        root.pick("Sam Lee")
        root.button("Next").performClick()
        root.pick("Own it")
        root.button("Next").performClick()
        root.pick("Kotlin")
        root.button("Next").performClick()
        waitFor("the message") { root.shown(MentionEditText::class.java) { true } }.setText("For the onboarding guide")
        root.button(activity.getString(R.string.m1_publish)).performClick()
        val given = waitFor("the recognition") { backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.firstOrNull { it["id"].asString != "r1" } }
        assertEquals("u1", given["giver"].asString)
        assertEquals(listOf("u2"), given.getAsJsonArray("recipients").map { it.asString })
        assertEquals("a1", given["awardId"].asString)
        assertEquals("For the onboarding guide", given["message"].asString)
        assertEquals(listOf("cv2"), given.getAsJsonArray("dorlaZa").map { it.asString })
        assertEquals(listOf("e1"), given.getAsJsonArray("expertise").map { it.asString })

        // The award shows in the feed as a recognition post, the newest one.
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, Intent(picker, Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")).setup().get()
        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
        val feed = waitFor("the feed tab") { home.feedFragment as FeedFragment? }
        val list = waitFor("the feed") { feed.recyclerView?.takeIf { feed.feedItems.orEmpty().any { it.id == "p1" } } }
        val id = "p" + given["id"].asString
        // Scrolled on to the next page until the post is there, then to it.
        val row = waitFor("the post shown", 15) {
            val index = feed.feedItems!!.indexOfFirst { it.id == id }
            if (index < 0) list.scrollBy(0, 100000).let { null }
            else list.scrollToPosition(index).let { list.findViewHolderForAdapterPosition(index) as? FeedRecognitionViewHolder }
        }
        assertEquals(listOf("Alex Morgan", "Team Player", "Goes out of the way to help the team", "For the onboarding guide", "Own it", "Kotlin"), texts(row.itemView, shown = true))
    }
}
