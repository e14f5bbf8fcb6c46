package app.content

import android.app.Activity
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
    fun anEventOpenedFromALinkWithAUtmSourceIsTrackedOnce() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkPage.open(home, """{"contentId":"e1","type":"event","siteId":"s1","utm_source":"newsletter"}""", DetailActivity_All::class.java)
        Robolectric.buildActivity(DetailActivity_All::class.java, shadowOf(home).nextStartedActivity).setup()
        fun views() = backend.data.getAsJsonArray("contentViews")?.map { it.asJsonObject }.orEmpty()
        waitUntil("the tracked view") { views().isNotEmpty() }
        val view = views().single()
        assertTrue(view["contentId"].asString == "e1" && view["siteId"].asString == "s1" && view["utm_source"].asString == "newsletter")
        assertTrue(view["userId"].asString == "u1" && view["pageCategory"].asString == "content_detail")
    }
}
