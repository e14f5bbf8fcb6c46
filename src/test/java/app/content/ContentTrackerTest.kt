/*
 * Checks that opening an event from a deep link records exactly one content view carrying the
 * link's utm_source. One test walks the whole path: the link handler, the home's deepLinkJSON
 * extra and DeepLinkPage.open. The other starts from hand-written JSON and also checks the
 * recorded user and page category.
 */
package app.content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import app.deeplink.DeepLinkPage
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentScreens
import standin.StandInBackend
import standin.waitFor
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ContentTrackerTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTrackedLinkHandsItsUtmSourceOnAndItsEventIsTracked() {
        // The URL names site s1 and event e1, and the assertion below expects e1 as the contentId.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.intranet.example/site/s1/event/e1?utm_source=newsletter"))
        val handler = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup().get()
        // The handler starts the home first, and the page travels on as its deepLinkJSON extra.
        val home = waitFor("home with the link's page") { shadowOf(handler).nextStartedActivity }
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkPage.open(opener, home.getStringExtra("deepLinkJSON"), DetailActivity_All::class.java)
        // The detail screen is built from the intent DeepLinkPage.open started, so it sees
        // whatever extras that call set.
        Robolectric.buildActivity(DetailActivity_All::class.java, shadowOf(opener).nextStartedActivity).setup()
        val view = waitFor("the tracked view") { backend.data.getAsJsonArray("contentViews")?.singleOrNull()?.asJsonObject }
        assertTrue(view["contentId"].asString == "e1" && view["utm_source"].asString == "newsletter")
    }

    @Test
    fun anEventOpenedFromALinkWithAUtmSourceIsTrackedOnce() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkPage.open(home, """{"contentId":"e1","type":"event","siteId":"s1","utm_source":"newsletter"}""", DetailActivity_All::class.java)
        Robolectric.buildActivity(DetailActivity_All::class.java, shadowOf(home).nextStartedActivity).setup()
        fun views() = backend.data.getAsJsonArray("contentViews")?.map { it.asJsonObject }.orEmpty()
        // Waits for any view to arrive; single() then fails if more than one was tracked.
        waitUntil("the tracked view") { views().isNotEmpty() }
        val view = views().single()
        assertTrue(view["contentId"].asString == "e1" && view["siteId"].asString == "s1" && view["utm_source"].asString == "newsletter")
        assertTrue(view["userId"].asString == "u1" && view["pageCategory"].asString == "content_detail")
    }
}
