/*
 * Starts the maintenance screen the way the splash does, with the maintenance extra set, and
 * checks that its message view shows the maintenance text with the app's name filled in.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation

import android.content.Intent
import android.widget.TextView
import app.application.BaseApplication
import com.simpplr.cb.softbanksbgi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The wait screen tells of maintenance when the splash sends it for that. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceModeActivityTest {
    @Test
    fun showsTheMaintenanceMessage() {
        val intent = Intent(BaseApplication.instance, MaintenanceModeActivity::class.java).putExtra("comingforMaintainance", true)
        val activity = Robolectric.buildActivity(MaintenanceModeActivity::class.java, intent).setup().get()
        // The expected text is built from the same string resources, so the check holds in
        // whatever locale the test runs under.
        val expected = activity.getString(R.string.error_segments_undermaintenance, activity.getString(R.string.app_name))
        assertEquals(expected, activity.findViewById<TextView>(R.id.tvMaintenance).text.toString())
    }
}
