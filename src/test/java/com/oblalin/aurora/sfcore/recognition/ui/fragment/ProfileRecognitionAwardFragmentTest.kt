/*
 * Tests the recognition section of another user's profile, opened through DetailActivity_All for
 * people id u1 after signing in with userId u2. open clears queued start intents, runs the given
 * tap and waits for the next start. It asserts that start is RecognitionBaseActivity, builds it
 * from the intent and returns its decor view, so texts can be searched with find. The single test
 * checks the award total, then opens all awards and one company value.
 */
package com.oblalin.aurora.sfcore.recognition.ui.fragment

import android.content.Intent
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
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
import standin.find
import standin.waitFor

/** A profile's recognition section: the awards and company values received, opening all awards and one company value's recognitions. */
@RunWith(RobolectricTestRunner::class)
class ProfileRecognitionAwardFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1, userId = "u2", microServices = true)
    }

    @After
    fun stop() = backend.stop()

    private fun open(tap: () -> Unit): android.view.View {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every intent already queued, so the waitFor below can only see the one the tap
        // starts. The loop body does nothing.
        while (app.nextStartedActivity != null) Unit
        tap()
        val started = waitFor("the started screen") { app.nextStartedActivity }
        assertEquals(RecognitionBaseActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(RecognitionBaseActivity::class.java, started).setup().get().window.decorView
    }

    @Test
    fun aProfileSummarisesTheirRecognitionAndOpensAllAwardsAndOneCompanyValue() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("peopleId", "u1").putExtra("contentType", "OtherProfile")
        val profile = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get().window.decorView
        // " (1)" is searched as a whole text, the total shown apart from the award's own label.
        waitFor("the award total") { profile.find(" (1)") }
        waitFor("the award") { profile.find("Team Player (1)") }

        val allAwards = open { profile.find("Show all")!!.performClick() }
        waitFor("the all-awards title") { allAwards.find("All awards (1)") }
        waitFor("their recognition") { allAwards.find("Thanks for steering the launch") }

        // The company value row is waited for inside the tap, since the profile may still be
        // loading it when the first screen returns.
        val value = open { waitFor("the company value") { profile.find("Customer first") }.performClick() }
        waitFor("the company value's title") { value.find("Customer first") }
        waitFor("its recognition") { value.find("Thanks for steering the launch") }
    }
}
