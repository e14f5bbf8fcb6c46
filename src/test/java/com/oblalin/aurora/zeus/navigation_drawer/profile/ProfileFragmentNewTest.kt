/*
 * Opens DetailActivity_All with contentType OtherProfile and a peopleId, as a people list would,
 * and checks that the person's details are fetched and shown. No profile is stored beforehand, so
 * whatever fills the fields comes from the backend's reply.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentNewTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2) }
    @After fun tearDown() = backend.stop()

    @Test
    fun anotherPersonsProfileIsLoadedFromTheServerWithoutAStoredCopy() {
        // as a b2 people list opens a person
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile").putExtra("peopleId", "u2")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        // Reads a TextView's text by id. It is used both for the wait and for the four detail
        // fields.
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Only the name is waited for, so the other fields are expected to be filled in the same
        // update.
        waitUntil { text(R.id.profileName) == "Sam Lee" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.profileContent).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rLayoutNodataAvailable).visibility)
        // The expected values pair in order with the title, department, location and email views.
        assertEquals(listOf("Engineer", "Engineering", "Leeds", "sam.lee@company.example"),
            listOf(R.id.profileTitle, R.id.profileDepartment, R.id.profileLocation, R.id.profileEmail).map(::text))
    }
}
