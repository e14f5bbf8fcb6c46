/*
 * A Robolectric test of the notifications tab on the home screen. It selects the tab through the
 * bottom navigation, lays the fragment's RecyclerView out on each poll until two notification
 * messages show, and checks their texts, the unread badge and the relative age format. It then
 * taps a notification, checks that it opened DetailActivity_All for the sender, and waits until
 * the backend marks notification n1 read and the badge disappears. The helpers rows and messages
 * read the list's state fresh on every poll.
 */
package com.oblalin.aurora.sfcore.notification.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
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
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

/** The home's notifications tab lists the user's notifications; tapping an unread one marks it read (and it stays read) and opens its sender's profile. */
@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    /**
     * Assigned in signIn and stopped in stop. The test reads the notifications collection of its
     * data.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Returns null until the NotificationFragment is attached and its view has been created.
     */
    private fun rows(home: Home_BaseActivity): RecyclerView? =
        home.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)

    /**
     * mapNotNull skips children without a notificationMessage view, so the count covers
     * notification rows only.
     */
    private fun messages(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.notificationMessage)?.text?.toString()
    }

    @Test
    fun notificationsListAndOneMarkedReadStaysRead() {
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        // Selecting the menu item is what shows the notification fragment.
        home.bottomNavigationView!!.selectedItemId = R.id.menu_notification
        // measure(0, 0) passes unspecified sizes, and layout then places the children, so bound
        // rows exist to read.
        waitUntil { rows(home)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920); messages(it).size == 2 } == true }
        val list = rows(home)!!
        assertEquals(listOf("Sam Lee started following you", "Sam Lee endorsed you for Roadmaps"), messages(list))
        // The first child's badge shows one unread notification.
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.notificationBadge).text.toString())
        // The age of a notification from the day before reads "1 day ago" (more if the seed has aged).
        val age = list.getChildAt(1).findViewById<TextView>(R.id.notificationTime).text.toString()
        // Matches text such as "1 day ago". The text itself is passed as the failure message.
        assertTrue(age, Regex("\\d+ \\w+ ago").matches(age))

        // Tapping the second row is expected to affect notification n1.
        list.getChildAt(1).findViewById<View>(R.id.notificationRow).performClick()
        // The tap starts a DetailActivity_All for the sender, whose id must be u2.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        assertEquals("u2", opened.getStringExtra("peopleId"))
        // Marking the notification read reaches the backend after the tap, so the test polls for
        // hasRead on n1.
        waitUntil { backend.data.getAsJsonArray("notifications").first { it.asJsonObject["id"].asString == "n1" }.asJsonObject["hasRead"].asBoolean }
        assertTrue(backend.data.getAsJsonArray("notifications").first { it.asJsonObject["id"].asString == "n1" }.asJsonObject["hasRead"].asBoolean)
        // back on the list, the header counts no unread notification
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.getChildAt(0).findViewById<View>(R.id.notificationBadge).visibility == View.GONE }
    }
}
