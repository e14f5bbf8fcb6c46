/*
 * Drives another person's profile screen, built directly with the extras the feed passes: the
 * person's id in peopleId and "OtherProfile" as contentType. Each test waits for the loaded views
 * or the profile fragment's homeModel results, then acts through buttons and the options dialog
 * found with ShadowDialog.getLatestDialog. It checks the results both on screen and in the
 * backend's stored arrays: follows, reports and endorsements. Activities that a click starts are
 * not run by Robolectric, so the report test builds ReportActivity itself from the recorded
 * intent.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.oblalin.aurora.sfcore.report.ReportActivity
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.TestSession
import standin.button
import standin.waitUntil

/** Another person's profile, opened as the feed opens it, shows their details and manager and loads their published contents; follow is stored and undone; its org chart lists the reporting lines; a report reaches the stand-in and a block hides the profile. */
@RunWith(RobolectricTestRunner::class)
class DetailActivity_AllTest {
    /**
     * Assigned in signIn before each test; the tests read back what the profile's actions stored
     * in its data.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aProfileShowsTheirDetailsAndManagerAndFollowingIsStoredAndUndone() {
        // These two extras select the other-person profile and the person shown.
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("peopleId", "u2").putExtra("contentType", "OtherProfile")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)
        // The manager line and the follow button only show once the profile has loaded, so the
        // texts are read after both are visible.
        waitUntil { text(R.id.profileManager)?.visibility == View.VISIBLE && text(R.id.profileFollow)?.visibility == View.VISIBLE }

        assertEquals("Sam Lee", text(R.id.profileName).text.toString())
        assertEquals("Engineer", text(R.id.profileTitle).text.toString())
        assertEquals("Manager: Alex Morgan", text(R.id.profileManager).text.toString())
        assertEquals("Follow", text(R.id.profileFollow).text.toString())
        // their published contents, not the pending ones
        val profile = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
        // Waits for the profile fragment's content result before reading its items.
        waitUntil { profile.homeModel?.contentResult != null }
        // Ids are sorted so the check does not depend on the order the contents arrive in.
        assertEquals(listOf("c1", "c2", "e1", "e3", "p1"), profile.homeModel!!.contentResult.result.listOfItems.map { it.id }.sorted())

        text(R.id.profileFollow).performClick()
        waitUntil { text(R.id.profileFollow).text.toString() == "Unfollow" }
        assertEquals("Unfollow", text(R.id.profileFollow).text.toString())
        // Following stores a follower-to-followee record, u1 to u2.
        val follows = backend.data.getAsJsonArray("follows").map { it.asJsonObject }
        assertTrue(follows.any { it["follower"].asString == "u1" && it["followee"].asString == "u2" })

        text(R.id.profileFollow).performClick()
        waitUntil { text(R.id.profileFollow).text.toString() == "Follow" }
        assertEquals("Follow", text(R.id.profileFollow).text.toString())
        // Unfollowing removes that record, leaving the array empty as before.
        assertEquals(0, backend.data.getAsJsonArray("follows").size())
    }

    @Test
    fun theOrgChartListsTheReportingLinesAndMovesToWhomIsTapped() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("peopleId", "u2").putExtra("contentType", "OtherProfile")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        // The org chart button is waited for because it only shows once the profile has loaded.
        waitUntil { activity.findViewById<View>(R.id.profileOrgChart)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.profileOrgChart).performClick()
        // Returns the texts of the org chart's lines, or null while the lines' container does not
        // exist yet.
        fun lines() = activity.findViewById<LinearLayout>(R.id.orgChartLines)?.let { l -> (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() } }
        waitUntil { lines()?.isNotEmpty() == true }
        assertEquals(listOf("Manager: Alex Morgan"), lines())

        // Tapping the first line moves the chart to that person, whose chart then lists their
        // reports instead of a manager.
        activity.findViewById<LinearLayout>(R.id.orgChartLines).getChildAt(0).performClick()
        waitUntil { lines() == listOf("Reports: Sam Lee") }
        assertEquals(listOf("Reports: Sam Lee"), lines())
    }

    @Test
    fun reportingAPersonReachesTheStandInAndBlockingHidesTheirProfile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("peopleId", "u2").putExtra("contentType", "OtherProfile")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        // The options button is waited for because it only shows once the profile has loaded.
        waitUntil { activity.findViewById<View>(R.id.profileOptions)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.profileOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionReport).performClick()
        // Choosing report records an intent for ReportActivity; Robolectric does not launch it, so
        // it is built from that intent below.
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component?.className)

        val reportScreen = Robolectric.buildActivity(ReportActivity::class.java, report).setup().get()
        reportScreen.findViewById<EditText>(R.id.reportReason).setText("Spam")
        reportScreen.findViewById<View>(R.id.reportSubmit).performClick()
        // Submitting finishes the report screen, which marks the request as done.
        waitUntil { reportScreen.isFinishing }
        val stored = backend.data.getAsJsonArray("reports").map { it.asJsonObject }
        // The stored report holds the reported person's id and the reason typed.
        assertEquals(listOf("u2" to "Spam"), stored.map { it["id"].asString to it["reason"].asString })

        activity.findViewById<View>(R.id.profileOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionBlock).performClick()
        // Runs the main looper's pending work so the block's effect on the views is applied before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.profileContent).visibility)
        // After a block the profile's content is hidden and the no-data layout is shown in its
        // place.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rLayoutNodataAvailable).visibility)
    }

    @Test
    fun aBlockedProfileStaysBlockedWhenReopened() {
        // Builds a fresh profile activity for u2 each call, so the second one must learn of the
        // block from stored data.
        fun open() = Robolectric.buildActivity(DetailActivity_All::class.java, Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("peopleId", "u2").putExtra("contentType", "OtherProfile")).setup().get()
        val first = open()
        waitUntil { first.findViewById<View>(R.id.profileOptions)?.visibility == View.VISIBLE }
        first.findViewById<View>(R.id.profileOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionBlock).performClick()

        // The block is checked on a new screen, not on the one where it was chosen.
        val again = open()
        // The name is waited for so the check below runs after the profile has loaded.
        waitUntil { again.findViewById<TextView>(R.id.profileName)?.text.toString() == "Sam Lee" }
        assertEquals(View.GONE, again.findViewById<View>(R.id.profileContent).visibility)
        // A blocked profile still loads its name but hides its content and shows this message.
        assertEquals("Profile blocked", again.findViewById<TextView>(R.id.noresultstextview).text.toString())
    }

    @Test
    fun aColleaguesExpertiseIsEndorsedAndUnendorsedFromTheirProfile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("peopleId", "u2").putExtra("contentType", "OtherProfile")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        val profile = activity.supportFragmentManager.findFragmentById(R.id.container_layout) as com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
        // Waits for the person's endorsements to load before opening the options, so the expertise
        // list has data.
        waitUntil { profile.homeModel?.userEndrosementResult != null }
        activity.findViewById<View>(R.id.profileOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionExpertise).performClick()
        // The endorsements that u1 made, as pairs of the person's id and the expertise's id.
        fun stored() = backend.data.getAsJsonArray("endorsements").map { it.asJsonObject }.filter { it["endorser"].asString == "u1" }
            .map { it["peopleId"].asString to it["expertiseId"].asString }

        activity.window.decorView.button("Endorse").performClick()
        // Its result is unused; the call only looks up the button, which now reads Un-endorse.
        activity.window.decorView.button("Un-endorse")
        // Endorsing stores one record, u2's expertise x2.
        assertEquals(listOf("u2" to "x2"), stored())

        activity.window.decorView.button("Un-endorse").performClick()
        activity.window.decorView.button("Endorse")
        // Un-endorsing removes that record, leaving none by u1.
        assertEquals(emptyList<Pair<String, String>>(), stored())
    }
}
