/*
 * Runs pulse surveys through PulseSurveyActivity against the backend's two open surveys, finding
 * the listing, start, question and complete fragments by tag. Opened with coming_form
 * "surveyAlerts", the activity starts at the listing. A survey tapped in the drawer's listing on
 * the zeus home starts the activity with "surveysListing", and it opens on the questions. Answers
 * are read from backend.data under surveyAnswers, keyed by user and then survey, and an answered
 * survey drops off later lists. rows needs a view holder for every position, so the fixed 400 by
 * 1000 dp screen must fit all rows.
 */
package com.oblalin.aurora.survey.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity as ZeusHome
import com.simpplr.cb.softbanksbgi.R
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class PulseSurveyActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(2)
    }

    @After
    fun stop() = backend.stop()


    /** The survey screen as the home survey alert opens it. */
    private fun openFromAlerts() = Robolectric.buildActivity(PulseSurveyActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PulseSurveyActivity::class.java).putExtra("coming_form", "surveyAlerts")
    ).setup().get()

    /**
     * Row views are read before the count is compared, so every position below count must already
     * have a view holder; the takeIf then rejects a list whose size differs from count.
     */
    private fun rows(recycler: RecyclerView, count: Int) = waitFor("$count rows") {
        (0 until count).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }.takeIf { recycler.adapter!!.itemCount == count }
    }

    /**
     * The click goes to the row's first child, not to the row itself, and every current row must
     * be laid out.
     */
    private fun tapOption(fragment: SurveyQuestionFragment, position: Int) =
        (rows(fragment.binding.rvOptions, fragment.binding.rvOptions.adapter!!.itemCount)[position] as ViewGroup).getChildAt(0).performClick()

    @Test
    fun answeringAnOpenSurveyStoresTheAnswersAndTakesItOffTheList() {
        val activity = openFromAlerts()
        val listing = activity.supportFragmentManager.findFragmentByTag("SurveyListingFragment") as SurveyListingFragment
        // Quarterly pulse is expected first and Office move second.
        val surveys = rows(listing.binding.surveyRecyclerView, 2)
        assertTrue(findText(surveys[0], "Quarterly pulse") && findText(surveys[1], "Office move"))
        assertEquals(activity.getString(com.simpplr.cb.softbanksbgi.R.string.adhoc_survey_title), activity.binding.tvTopBarTitle.text.toString())
        surveys[0].performClick()

        val home = waitFor("the survey's start page") { (activity.supportFragmentManager.findFragmentByTag("SurveyHomeFragment") as SurveyHomeFragment).takeIf { it.view != null } }
        assertEquals("Quarterly pulse", home.binding.tvSurveyName.text.toString())
        home.binding.btnStart.performClick()

        val questions = waitFor("the questions") { (activity.supportFragmentManager.findFragmentByTag("SurveyQuestionFragment") as SurveyQuestionFragment).takeIf { it.view != null } }
        assertEquals("How happy are you at work?", questions.binding.tvQuestion.text.toString())
        // Next stays disabled until the required first question has an answer.
        assertFalse("next waits for the required answer", questions.binding.btnNext.isEnabled)
        // Position 1 of the first question is stored as o2; positions 0 and 2 of the second are
        // stored as o4 and o6, as the JSON below expects.
        tapOption(questions, 1)
        assertTrue(questions.binding.btnNext.isEnabled)
        questions.binding.btnNext.performClick()
        assertEquals("What helps you most?", questions.binding.tvQuestion.text.toString())
        tapOption(questions, 0)
        tapOption(questions, 2)
        questions.binding.btnNext.performClick()

        val done = waitFor("the completed screen") { (activity.supportFragmentManager.findFragmentByTag("SurveyCompleteFragment") as SurveyCompleteFragment).takeIf { it.view != null } }
        assertEquals(activity.getString(com.simpplr.cb.softbanksbgi.R.string.m3_survey_thanks), done.binding.tvTitle.text.toString())
        // The answer for u1's sv1 is stored as a map from question id to the list of chosen option
        // ids.
        assertEquals("""{"q1":["o2"],"q2":["o4","o6"]}""",
            backend.data.getAsJsonObject("surveyAnswers").getAsJsonObject("u1").get("sv1").toString())

        // A fresh open reloads the list, and with sv1 answered only Office move remains, so the
        // count is 1.
        val again = openFromAlerts()
        val left = (again.supportFragmentManager.findFragmentByTag("SurveyListingFragment") as SurveyListingFragment).binding.surveyRecyclerView
        val row = rows(left, 1)[0]
        assertTrue(findText(row, "Office move"))
    }

    @Test
    fun aSurveyStartedFromTheDrawersListOpensInTheSurveyScreenAndLeavesTheListOnceAnswered() {
        val controller = Robolectric.buildActivity(ZeusHome::class.java, Intent(RuntimeEnvironment.getApplication(), ZeusHome::class.java)).setup()
        val home = controller.get()
        // The drawer's menu items use drawable ids as item ids; performIdentifierAction returns
        // true only if the item was handled.
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.ic_survey_icon, 0))
        val listing = waitFor("the drawer's surveys") { home.supportFragmentManager.fragments.filterIsInstance<SurveyListingFragment>().singleOrNull()?.takeIf { it.view != null } }
        // The second row is Office move, whose question is checked below.
        rows(listing.binding.surveyRecyclerView, 2)[1].performClick()
        // From the drawer, the tap starts a separate activity instead of switching fragments, and
        // that route skips the start page.
        val start = shadowOf(home).nextStartedActivity
        assertEquals("surveysListing", start.getStringExtra("coming_form"))
        val survey = Robolectric.buildActivity(PulseSurveyActivity::class.java, start).setup().get()
        val questions = waitFor("the questions") { (survey.supportFragmentManager.findFragmentByTag("SurveyQuestionFragment") as SurveyQuestionFragment).takeIf { it.view != null } }
        assertEquals("Which floor would you prefer?", questions.binding.tvQuestion.text.toString())

        tapOption(questions, 0)
        questions.binding.btnNext.performClick()
        waitFor("the completed screen") { survey.supportFragmentManager.findFragmentByTag("SurveyCompleteFragment")?.view }
        // Pausing and resuming home makes the listing kept from before show one row, so the same
        // fragment object is checked again.
        controller.pause().resume()
        assertTrue(findText(rows(listing.binding.surveyRecyclerView, 1)[0], "Quarterly pulse"))
    }

    @Test
    fun doneAfterASubmittedSurveyClosesIt() {
        val activity = openFromAlerts()
        val listing = activity.supportFragmentManager.findFragmentByTag("SurveyListingFragment") as SurveyListingFragment
        // The second survey has a single question, so one answer and next submit it.
        rows(listing.binding.surveyRecyclerView, 2)[1].performClick()
        waitFor("the survey's start page") { (activity.supportFragmentManager.findFragmentByTag("SurveyHomeFragment") as SurveyHomeFragment).takeIf { it.view != null } }.binding.btnStart.performClick()
        val questions = waitFor("the questions") { (activity.supportFragmentManager.findFragmentByTag("SurveyQuestionFragment") as SurveyQuestionFragment).takeIf { it.view != null } }
        tapOption(questions, 0)
        questions.binding.btnNext.performClick()
        val done = waitFor("the completed screen") { (activity.supportFragmentManager.findFragmentByTag("SurveyCompleteFragment") as SurveyCompleteFragment).takeIf { it.view != null } }
        done.binding.btnDone.performClick()
        // The done button on the complete screen finishes the whole activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theListShowsWhenEachSurveyWasSentAndTheDaysLeft() {
        val listing = openFromAlerts().supportFragmentManager.findFragmentByTag("SurveyListingFragment") as SurveyListingFragment
        val row = rows(listing.binding.surveyRecyclerView, 2)[0]
        assertTrue(findText(row, "Sent on December 1, 2026"))
        // The days left are counted in whole days from today's UTC date, so the expected text
        // changes every day and matches only if the row counts the same way.
        val left = ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), LocalDate.of(2099, 12, 31))
        assertTrue(findText(row, "Closes in $left days"))
    }

    /**
     * Searches depth first and matches a substring in any TextView, including buttons and hidden
     * views, because visibility is not checked.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is android.widget.TextView -> view.text.toString().contains(text)
        is ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }
}
