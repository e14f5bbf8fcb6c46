package com.oblalin.aurora.sfcore.mustread.view

import android.content.Intent
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import events.ReadUnreadEvent
import hp.RxBus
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
import standin.ContentScreens.content
import standin.StandInBackend
import standin.TestSession
import standin.childTexts
import standin.waitFor
import standin.waitUntil

/** (b1) The drawer's Must reads list the published must-read contents, a dot on those the user has not read; one marked unread (DispatchLambda 19) shows its dot again; a tap opens the content. */
@RunWith(RobolectricTestRunner::class)
class MustReadFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theDrawersMustReadsListTheMustReadsReadOrNot() {
        // u1 read p3 (as marking it read on its page stores it)
        backend.content("p3").add("readBy", JsonObject().apply { addProperty("u1", "2026-12-01T09:00:00Z") })
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.must_read, 0))
        val screen = waitFor("the must reads") { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? MustReadFragment }?.takeIf { it.view != null } }
        val list = screen.binding.recyclerView
        waitUntil("the must reads") { list.childCount > 0 }
        // p3 (content.json) and c1 (home.json); e2 is a pending must read
        assertEquals(listOf(listOf("Code of conduct"), listOf("\u2022 Welcome to the new intranet")), childTexts(list))

        RxBus.getBus().subject.onNext(ReadUnreadEvent("p3"))
        waitUntil("p3 unread") { childTexts(list)[0] == listOf("\u2022 Code of conduct") }

        list.getChildAt(1).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        assertEquals("PageDetail" to "c1", opened.getStringExtra("contentType") to opened.getStringExtra("contentId"))
    }
}
