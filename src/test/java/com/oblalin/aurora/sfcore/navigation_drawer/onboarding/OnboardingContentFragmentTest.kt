/*
 * The test builds home, triggers the drawer item whose id is R.drawable.onboarding, and waits for
 * OnboardingContentFragment to have a view. It then reads the list's shown rows and taps the
 * second one. The test checks the DetailActivity_All intent that home records.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.onboarding

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.shownRows
import standin.waitFor
import standin.waitUntil

/** (b1) The drawer's Onboarding lists the user's onboarding contents from the stand-in; a row opens its content's page. */
@RunWith(RobolectricTestRunner::class)
class OnboardingContentFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    @Test
    fun drawerOnboardingListsTheOnboardingContentsAndOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.navigationView!!.menu.performIdentifierAction(R.drawable.onboarding, 0)
        // takeIf waits for the fragment's view, not just the fragment, because the list is looked
        // up in that view.
        val screen = waitFor("the onboarding screen") { home.supportFragmentManager.fragments.filterIsInstance<OnboardingContentFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("its rows") { list.adapter!!.itemCount > 0 }
        // Each row must show exactly one text, so single throws if a row shows more or none.
        assertEquals(listOf("Welcome to the new intranet", "Your first week"), shownRows(list).map { it.single() })

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        // The second row opens page c3 of site s2.
        assertEquals(listOf("PageDetail", "c3", "s2"), listOf("contentType", "contentId", "siteid").map { opened.getStringExtra(it) })
    }
}
