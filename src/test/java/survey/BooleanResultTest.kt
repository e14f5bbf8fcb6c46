/*
 * Checks the survey alert bar on a page detail screen for a b1 user u1. The bar shows the survey
 * count. Dismissing it hides the bar and records both surveys as dismissed at the backend, without
 * any answers.
 */
package survey

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ContentScreens
import standin.StandInBackend
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class BooleanResultTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After fun stop() = backend.stop()

    @Test
    fun dismissingTheSurveyAlertBarStoresItAndHidesTheBar() {
        val activity = ContentScreens.open("PageDetail", "p1")
        val bar = activity.findViewById<ViewGroup>(R.id.surveyAlertInDetails)
        // Both the bar's visibility and its dismiss view are waited for before the click.
        waitUntil { bar.visibility == View.VISIBLE && bar.findViewById<View>(R.id.m5_survey_alert_dismiss) != null }
        // The header is the first child of the bar's first child; its count of 2 matches the two
        // surveys dismissed below.
        assertEquals("Surveys (2)", ((bar.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())

        bar.findViewById<View>(R.id.m5_survey_alert_dismiss).performClick()
        waitUntil { bar.visibility == View.GONE }
        // The backend keys dismissals by user and then by survey id.
        assertEquals(setOf("sv1", "sv2"), backend.data.getAsJsonObject("surveyDismissed").getAsJsonObject("u1").keySet())
        // The surveys stay open to take; only their alert is gone.
        assertEquals(0, backend.data.getAsJsonObject("surveyAnswers").getAsJsonObject("u1")?.size() ?: 0)
    }
}
