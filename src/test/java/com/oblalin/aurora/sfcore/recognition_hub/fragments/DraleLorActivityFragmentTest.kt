/*
 * Drives the recognition hub fragment inside a bare AppCompatActivity under Robolectric, polling
 * the window's view tree for texts that come from the backend's data. Each test signs in afresh in
 * signIn, which also swaps in an outdated service token, and stop ends the backend afterwards.
 * Taps are checked in one of two ways: through the intent the activity was asked to start, or
 * through the backend's stored JSON, here the cheers array of recognition r1.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.simpplr.cb.softbanksbgi.R
import constants.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.StandInBackend
import standin.TestSession
import standin.waitFor

/** The recognition hub's activity stream, opened from the drawer, and cheering a recognition there as the signed-in user (whose stale service token is renewed). */
@RunWith(RobolectricTestRunner::class)
class DraleLorActivityFragmentTest {
    /**
     * Set anew before each test and stopped after it; tests read and check its data JSON directly.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        // Signing in comes first, so the token set next overwrites whatever token the sign-in left
        // in AppConstants.
        backend = TestSession.signIn(1, microServices = true)
        // A service token of an earlier session: the service refuses it, and the app fetches a new one once.
        AppConstants.setJwtToken("expired-token")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Depth-first search for the first shown TextView whose text contains [text], so a longer
     * label holding the phrase still counts; children are tried in order, and null comes back if
     * none matches.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString().contains(text) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun tappingTheGiverOpensTheirProfile() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view exists before the polling
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DraleLorFragment()).commitNow()
        waitFor("the giver") { activity.window.decorView.find("Sam Lee → Alex Morgan") }.performClick()
        // Robolectric records the intent instead of launching it, and it is read back here.
        val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(listOf("OtherProfile", "u2"), listOf(opened.getStringExtra("contentType"), opened.getStringExtra("peopleId")))
    }

    @Test
    fun theNominationsTabOutlivesARotation() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, DraleLorFragment()).commitNow()
        waitFor("the hub's activity") { controller.get().window.decorView.find("Sam Lee → Alex Morgan") }
        controller.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 2
        waitFor("the nomination") { controller.get().window.decorView.find("Innovator of the Month") }
        // recreate builds a new activity instance, so every lookup after it goes through
        // controller.get() rather than a saved reference.
        controller.recreate()
        waitFor("the nomination again") { controller.get().window.decorView.find("Innovator of the Month") }
    }

    @Test
    fun theHubListsRecognitionsAndACheerCountsForTheSignedInUser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the drawer's recognition item opens the hub (NavigationRunnable).
        val hub = DraleLorFragment().apply { arguments = Bundle().apply { putString("coming_form", "home") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        val root = activity.window.decorView
        val message = waitFor("the hub's activity") { root.find("Thanks for steering the launch") }
        // Walks up from the message text through its parents until one contains the cheer button,
        // and takes that view as the message's row; the cast lets the sequence hold any View, and
        // first throws if no ancestor has the button.
        val row = generateSequence(message as View) { it.parent as? View }.first { it.findViewById<View>(R.id.k9_cheer) != null }
        row.findViewById<TextView>(R.id.k9_cheer).performClick()
        // Polls the backend's JSON: takeIf turns an empty cheers list into null, so waiting goes
        // on until the cheer is stored.
        val cheers = waitFor("the cheer") {
            backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.first { it["id"].asString == "r1" }
                .getAsJsonArray("cheers").map { it.asString }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("u1"), cheers)
        // the service's logged requests hide its token
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Authorization: Bearer") })
    }
}
