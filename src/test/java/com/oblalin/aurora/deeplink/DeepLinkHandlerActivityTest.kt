/*
 * Feeds browser-style VIEW intents through the manifest's resolution to DeepLinkHandlerActivity
 * and follows the chain of screens each one starts, for both app types and their two home
 * activities. follow() builds whichever activity an intent names, or the handler when none is
 * named. It then polls the main looper until that activity starts the next one, giving up after 5
 * s. The tests cover a page link's JSON extra carried to home and on to the detail screen, and an
 * unknown link reaching home with no extra. They also cover a link opened while signed out and
 * replayed after sign-in, and a newsletter link shown and reported to the backend as viewed.
 */
package com.oblalin.aurora.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.settings.SettingsStore
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.application.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import android.widget.TextView
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.simpplr.cb.softbanksbgi.R
import upload.FileUploadCache
import kotlinx.coroutines.a0_2
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity as SfHome
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity as ZeusHome

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerActivityTest {
    /**
     * Nullable because signIn can run more than once in a test; each call stops the previous
     * backend first.
     */
    private var backend: StandInBackend? = null

    @After
    fun tearDown() {
        backend?.stop()
        // Resets two static fields a test's screens may set, since they outlive the test.
        FileUploadCache.peopleId = null
        a0_2.c = null
    }

    private fun signIn(appType: Int) {
        backend?.stop()
        backend = TestSession.signIn(appType)
        // What the profile fetch leaves besides the session: the person's id.
        SettingsStore.setPeopleId("u1")
    }

    /** The link as the browser hands it to the app. */
    private fun view(link: String): Intent {
        // CATEGORY_BROWSABLE matches how a browser sends the link, so resolution goes through the
        // same intent filter.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)
        // Fails at once if the manifest does not route this link to DeepLinkHandlerActivity.
        assertEquals(DeepLinkHandlerActivity::class.java.name, resolved?.activityInfo?.name)
        return view
    }

    /** Starts the screen [intent] names and returns the first screen it opens. */
    private fun follow(intent: Intent): Intent {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component?.className ?: DeepLinkHandlerActivity::class.java.name) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            // Each pass drains the main looper and returns the first started activity; the sleep
            // gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // Reaching the deadline means the screen started nothing.
        error("${screen.simpleName} opened nothing")
    }

    private fun assertOpensPage(home: Intent) {
        // orEmpty turns a missing extra into an empty string, so contains still runs and the
        // failure message shows what arrived.
        val page = home.getStringExtra("deepLinkJSON").orEmpty()
        assertTrue(page, page.contains("\"contentId\":\"p1\"") && page.contains("Travel policy"))
        val detail = follow(home)
        // The detail class is matched by suffix, so the detail screen of either app type passes.
        assertTrue(detail.component?.className.orEmpty().endsWith("DetailActivity_All"))
        assertEquals("PageDetail", detail.getStringExtra("contentType"))
        assertEquals("p1", detail.getStringExtra("contentId"))
        assertEquals("Travel policy", detail.getStringExtra("title"))
    }

    @Test
    fun aLinkToAPageOpensThatPage() {
        // Type 1 pairs with the sfcore home and type 2 with the zeus home, and the same assertions
        // run for both.
        for ((type, home) in listOf(1 to SfHome::class.java, 2 to ZeusHome::class.java)) {
            signIn(type)
            val next = follow(view("https://acme.intranet.example/site/s1/page/p1"))
            assertEquals(home.name, next.component?.className)
            assertOpensPage(next)

            // A link the service can't place still opens home, without a page.
            val unknown = follow(view("https://acme.intranet.example/site/s1/page/nope"))
            // An unplaceable page id still lands on the same home class, only without the JSON
            // extra.
            assertEquals(home.name, unknown.component?.className)
            assertFalse(unknown.hasExtra("deepLinkJSON"))
        }
    }

    @Test
    fun aLinkOpenedSignedOutOpensItsPageAfterSignIn() {
        // The type is set without signing in, so the link finds no session and goes to onboarding.
        App.setAppType(2)
        val link = "https://acme.intranet.example/site/s1/page/p1"
        assertEquals(OnboradingActivity::class.java.name, follow(view(link)).component?.className)

        signIn(2)
        // Starting home after sign-in must replay the saved link as its next start, with the same
        // URI.
        val again = follow(Intent(RuntimeEnvironment.getApplication(), ZeusHome::class.java))
        assertEquals(link, again.data.toString())
        assertOpensPage(follow(again))
    }

    @Test
    fun aNewsletterLinkShowsTheNewsletterAndStoresItViewed() {
        signIn(1)
        val next = follow(view("https://acme.intranet.example/newsletter/n1"))
        // The intent home received is built into a real home activity so its fragments run.
        val home = Robolectric.buildActivity(SfHome::class.java, next).setup().get()
        val shown = waitFor("the newsletter") {
            // Waits until the NewsLetterFragment's view exists and its subject is filled in;
            // single() also fails if two such fragments are present.
            home.supportFragmentManager.fragments.filterIsInstance<NewsLetterFragment>().single().view?.takeIf { it.findViewById<TextView>(R.id.tvNewsletterSubject).text.isNotEmpty() }
        }
        assertEquals("This week at the company", shown.findViewById<TextView>(R.id.tvNewsletterSubject).text.toString())
        assertTrue(shown.findViewById<TextView>(R.id.tvNewsletterBody).text.contains("The new office opens on Monday."))
        // The backend's newsletterSessions array must hold exactly one entry.
        val beat = waitFor("the viewed heartbeat") { backend!!.data.getAsJsonArray("newsletterSessions")?.single()?.asJsonObject }
        assertEquals("n1", beat["newsletterId"].asString)
        assertTrue(beat["viewed"].asBoolean)
    }
}
