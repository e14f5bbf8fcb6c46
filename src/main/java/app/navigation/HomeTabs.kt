package app.navigation

import android.os.Bundle
import app.evaluation.BackgroundTasks
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment

/**
 * The b1 home tab built from the org's mobile tiles: the home of [siteId] ("" the global one), with the site's
 * [siteName] and [siteImage] and whether it opens inside a site dashboard. (A member of the merged static class that
 * NavigationRunnable names BackgroundTasks; kept here while the home screens are out of the build.)
 */
fun BackgroundTasks.Companion.newInstance(siteId: String?, siteName: String?, siteImage: String?, fromSiteDashboard: Boolean) =
    HomeFragment().apply {
        arguments = Bundle().apply {
            putString("siteId", siteId)
            putString("siteName", siteName)
            putString("siteImage", siteImage)
            putBoolean("fromSiteDashboard", fromSiteDashboard)
        }
    }
