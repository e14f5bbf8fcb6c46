/*
 * Hands the home activity a deep link bundle that carries a newsletter id. It then polls the
 * newsletter view model until the newsletter has loaded. Finally it checks that the backend stored
 * exactly one newsletter session for that id, marked viewed.
 */
package com.oblalin.aurora.sfcore.base

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import newsletter.NewsLetterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession

@RunWith(RobolectricTestRunner::class)
class NewsletterPollingActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = TestSession.signIn(1)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aNewsletterLinkIsMarkedViewedAndLoaded() {
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        home.newDeeplinkFlowRecieved(Bundle().apply { putString("newsletterId", "n1") })
        // The provider is scoped to home, so it returns the instance already stored there if the
        // deep link flow created one. The factory is only used when no instance exists.
        val viewModel = ViewModelProvider(home, RepositoryViewModelFactory("news_letter", 0))[NewsLetterViewModel::class.java]
        // The deadline is 5000 ms, so 5 seconds. Each pass drains the main looper and sleeps 20 ms
        // so that background replies can post their results. The loop stops as soon as the value
        // arrives or the time runs out.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.newsletter.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(viewModel.newsletter.value)
        // single() requires exactly one newsletter session record.
        val beat = backend.data.getAsJsonArray("newsletterSessions").single().asJsonObject
        assertEquals("n1", beat["newsletterId"].asString)
        assertEquals(true, beat["viewed"].asBoolean)
    }
}
