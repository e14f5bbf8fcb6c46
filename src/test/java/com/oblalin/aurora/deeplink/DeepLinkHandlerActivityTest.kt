package com.oblalin.aurora.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.settings.SettingsStore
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

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerActivityTest {
    private var backend: StandInBackend? = null

    @After
    fun tearDown() {
        backend?.stop()
    }

    /** Signs in on [appType], opens [link] as the browser hands it to the app and returns the screen it leads to. */
    private fun open(appType: Int, link: String): Intent {
        backend?.stop()
        backend = TestSession.signIn(appType)
        // What sign-in and the profile fetch leave besides the tokens: the session code and the person's id.
        SettingsStore.setBundleCode("session-code")
        SettingsStore.setPeopleId("u1")
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)
        assertEquals(DeepLinkHandlerActivity::class.java.name, resolved?.activityInfo?.name)
        val activity: Activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, view).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        error("the link opened nothing")
    }

    @Test
    fun aLinkToAPageOpensThatPage() {
        for ((type, home) in listOf(1 to com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java,
                2 to com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java)) {
            val next = open(type, "https://acme.intranet.example/site/s1/page/p1")
            assertEquals(home.name, next.component?.className)
            val page = next.getStringExtra("deepLinkJSON").orEmpty()
            assertTrue(page, page.contains("\"contentId\":\"p1\"") && page.contains("Travel policy"))
            // Home opens that page in the detail host.
            val homeScreen = Robolectric.buildActivity(home, next).setup().get()
            val detail = generateSequence { shadowOf(homeScreen).nextStartedActivity }.first { it.component?.className?.endsWith("DetailActivity_All") == true }
            assertEquals("PageDetail", detail.getStringExtra("contentType"))
            assertEquals("p1", detail.getStringExtra("contentId"))
            assertEquals("Travel policy", detail.getStringExtra("title"))

            // A link the service can't place still opens home, without a page.
            val unknown = open(type, "https://acme.intranet.example/site/s1/page/nope")
            assertEquals(home.name, unknown.component?.className)
            assertFalse(unknown.hasExtra("deepLinkJSON"))
        }
    }
}
