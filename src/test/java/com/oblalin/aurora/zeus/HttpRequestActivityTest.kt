/*
 * Sends DispatchingCallback a 503 response and then a network failure for a site's pages, once per
 * app type, and checks that the pages fragment's empty view shows the matching string resource.
 * pagesOnHome signs in a fresh backend, builds that type's home and attaches the pages fragment,
 * which is handed to the callback. shown asserts the empty view is visible before returning its
 * text.
 */
package com.oblalin.aurora.zeus

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.DispatchingCallback
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardPages.Pages.PageListFragment
import com.simpplr.cb.softbanksbgi.R
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import standin.StandInBackend
import standin.TestSession
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class HttpRequestActivityTest {
    private var backend: StandInBackend? = null

    @After
    fun tearDown() {
        backend?.stop()
    }

    private fun <F : PageListFragment<*>> pagesOnHome(appType: Int, home: Class<out AppCompatActivity>, pages: F): F {
        // Only one backend runs at a time, so the previous one is stopped before signing in again.
        backend?.stop()
        backend = TestSession.signIn(appType)
        val activity = Robolectric.buildActivity(home).setup().get()
        // commitNow attaches the fragment at once, so its views exist before the callback updates
        // them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pages).commitNow()
        return pages
    }

    private fun shown(pages: PageListFragment<*>): String {
        assertEquals(View.VISIBLE, pages.emptyView.visibility)
        return pages.emptyStateText.text.toString()
    }

    @Test
    fun aServerErrorAndALostConnectionShowTheAppsMessages() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each triple gives the app type for sign-in, the home class for that type, and the kind
        // value passed to DispatchingCallback.
        val pageKinds = listOf(
            Triple(1, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, 3),
            Triple(2, com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, 7))
        for ((type, home, kind) in pageKinds) {
            // A new fragment is built for each case so the offline check does not see the empty
            // state left by the 503 case.
            val fresh = { if (type == 1) com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity()
                else com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity() }

            // The site's pages come back with 503.
            val failed = pagesOnHome(type, home, fresh())
            // The callback is driven directly with a null call, and the error response carries a
            // "{}" body.
            DispatchingCallback(failed, "s1", "Policies", false, kind)
                .onResponse(null, Response.error<Any>(503, "{}".toResponseBody()))
            assertEquals(context.getString(R.string.error_something_went_wrong), shown(failed))

            // The connection drops while they load.
            val offline = pagesOnHome(type, home, fresh())
            // With no active network, the failure is expected to show the connection message
            // rather than the generic error.
            shadowOf(connectivity).setActiveNetworkInfo(null)
            DispatchingCallback(offline, "s1", "Policies", false, kind).onFailure(null, IOException("Connection reset"))
            assertEquals(context.getString(R.string.connection_failed_unable_to_connect), shown(offline))
        }
    }
}
