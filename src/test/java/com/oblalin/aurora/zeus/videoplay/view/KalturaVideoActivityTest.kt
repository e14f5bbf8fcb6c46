/*
 * Opens the video screen for entry 1_v1 and checks that its web view loads the backend's player
 * page for that entry, that no error shows and that the close button ends the activity.
 */
package com.oblalin.aurora.zeus.videoplay.view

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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class KalturaVideoActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(2)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aVideoEntryPlaysInTheServicesPlayerAndTheCloseButtonEndsTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KalturaVideoActivity::class.java).putExtra("ENTERY_ID", "1_v1")
        val activity = Robolectric.buildActivity(KalturaVideoActivity::class.java, intent).setup().get()
        // lastLoadedUrl stays null until a URL is loaded, so waitFor returns the first URL the web
        // view loaded.
        val url = waitFor("the player page") { shadowOf(activity.binding.webView).lastLoadedUrl }
        // The URL is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith("${backend.baseUrl}video/player?partner_id=2503451&") && "entry_id=1_v1" in url)
        assertEquals(View.GONE, activity.binding.errorLayout.visibility)
        // The page is fetched again over HTTP from the running backend to check its body.
        assertTrue(URL(url).readText().contains("<h1>Welcome from the leadership team</h1>"))
        activity.binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
