/*
 * Drives the page detail screen against a backend that records content state. Clicks are checked
 * by polling the stored likedBy and bookmarkedBy lists for u1. A refused bookmark is checked
 * through the events the page publishes.
 */
package app.callbacks

import android.view.View
import android.webkit.WebView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

/** A page's like and bookmark buttons, which send through AuthService. */
@RunWith(RobolectricTestRunner::class)
class AuthServiceTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    /**
     * True only when the array exists and holds u1, so a missing array counts as not set.
     */
    private fun has(key: String) = backend.content("p1").getAsJsonArray(key)?.any { it.asString == "u1" } == true

    @Test
    fun likeUnlikeAndBookmarkAreStored() {
        val activity = ContentScreens.open("PageDetail", "p1")
        // Waits until the page body is in the web view before clicking.
        waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        activity.findViewById<View>(R.id.linearLayoutLike).performClick()
        waitFor { has("likedBy") }
        activity.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        waitFor { has("bookmarkedBy") }
        // A second like click on the same page undoes the first.
        activity.findViewById<View>(R.id.linearLayoutLike).performClick()
        waitFor { !has("likedBy") }
    }

    @Test
    fun aBookmarkTheServerRefusesIsTakenBack() {
        val activity = ContentScreens.open("PageDetail", "p1")
        waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        val shown = ArrayList<Boolean?>()
        val watch = ap.PageSubjects.getInstance().subject.subscribe { if (it is xo.SubscriptionEvent && it.contentId == "p1") shown += it.liked }
        backend.failing = true
        activity.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        // The bookmark first shows as on, then is taken back when the backend fails, giving events
        // true then false.
        waitFor { shown == listOf(true, false) }
        watch.dispose()
        assertEquals("disabled", activity.findViewById<View>(R.id.favriouiteImage).tag)
    }
}
