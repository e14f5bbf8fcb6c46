/*
 * Tests the Questions screen reached from the home drawer, against a backend that
 * TestSession.signIn starts for each test. Before each test, the Q&A service address is saved in
 * the app config as that backend's base URL. After each test, the constants are reset and the
 * backend is stopped. openQuestions builds Home, fires the drawer item and waits for the
 * fragment's view and its three rows. It returns Home, the fragment and the list, so a test can
 * read intents Home started, reload the fragment or count rows. The first test covers the rows,
 * opening a detail and the empty state. The second drives the composer and hands its result back
 * to Home, growing the list to four.
 */
package com.oblalin.aurora.sfcore.questions.questionList

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.TestSession
import standin.shownRows
import standin.waitFor
import standin.waitUntil

/** (b1) The drawer's Questions lists every question at the stand-in, a row opening its question; with none it shows its empty state. */
@RunWith(RobolectricTestRunner::class)
class QuestionListFragmentTest {
    /**
     * Set in signIn and stopped in stop. Its data is the JSON the app reads and writes, such as
     * the "searchQuestions" array the tests replace or append to.
     */
    private lateinit var backend: StandInBackend

    @Before fun signIn() {
        backend = TestSession.signIn(1)
        // the Q&A service's address, as the app config sync stores it
        constants.AppConstants.saveAppConfig(AppConfigTable(simpplrMicroServiceUrl = backend.baseUrl.trimEnd('/')))
    }

    @After fun stop() {
        // Constants are reset before the backend stops, undoing the config that signIn saved for
        // this test.
        constants.AppConstants.reset()
        backend.stop()
    }

    /** Home, its drawer's Questions screen and that screen's list, once it shows the stand-in's three questions. */
    private fun openQuestions(): Triple<Home_BaseActivity, QuestionListFragment, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // The drawer item's identifier is R.drawable.ic_question. performIdentifierAction runs the
        // menu's handler without a tap on the view.
        home.navigationView!!.menu.performIdentifierAction(R.drawable.ic_question, 0)
        // waitFor retries until the block is non-null. The takeIf keeps it waiting until the
        // fragment has a view, since requireView below would throw before that.
        val screen = waitFor("the questions screen") { home.supportFragmentManager.fragments.filterIsInstance<QuestionListFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows load asynchronously. Waiting for exactly three keeps the title assertions from
        // reading a half-filled adapter.
        waitUntil("its rows") { list.adapter!!.itemCount == 3 }
        return Triple(home, screen, list)
    }

    @Test
    fun drawerQuestionsListsAllQuestionsAndOpensOne() {
        val (home, screen, list) = openQuestions()
        // single() also asserts that each row shows exactly one text, its title, in the order the
        // backend returns them.
        assertEquals(listOf("How do I claim travel expenses?", "Where is the parking garage?", "When does the Morgan Street office open?"), shownRows(list).map { it.single() })
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.emptyView).visibility)

        // Adapter position 1 is the second row, which is why the extras below carry questionId
        // "q2".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(QuestionDetailActivity::class.java.name, opened.component?.className)
        // a device starts only a declared screen
        assertNotNull(home.packageManager.resolveActivity(opened, 0))
        assertEquals(listOf("q2", "s1", "home"), listOf("questionId", "siteId", "coming_form").map { opened.getStringExtra(it) })

        // none left: the list shows its empty state
        backend.data.add("searchQuestions", JsonArray())
        screen.reload()
        waitUntil("the empty state") { screen.requireView().findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        // questionsState is checked alongside the visible empty view and the zero item count.
        assertTrue(screen.viewModel.questionsState.value == true)
    }

    /** The list's ask control opens the composer, which lists similar questions as one is typed and posts it; the list then shows it. */
    @Test
    fun askingFromTheListShowsSimilarQuestionsThenPostsItIntoTheList() {
        val (home, screen, list) = openQuestions()
        (screen.requireView() as ViewGroup).getChildAt(0).let { assertEquals(home.getString(R.string.ask_question), (it as Button).text); it.performClick() }
        val opened = shadowOf(home).nextStartedActivity
        assertNotNull(home.packageManager.resolveActivity(opened, 0))
        // Robolectric only records the started intent. The composer is built from that intent so
        // it receives the same extras.
        val composer = Robolectric.buildActivity(CreateQuestionActivity::class.java, opened).setup().get()
        val fragment = composer.supportFragmentManager.fragments.filterIsInstance<WriteQuestionFragment>().single()

        // nothing written: Post sends nothing and the composer stays
        fragment.postButton!!.performClick()
        assertFalse(composer.isFinishing)

        fragment.questionInput!!.setText("Can I book travel for a partner?")
        // The block re-reads similarList's children on each call, so it always reflects the latest
        // search.
        val similar = { (0 until fragment.similarList!!.childCount).map { (fragment.similarList!!.getChildAt(it) as TextView).text.toString() } }
        waitUntil { similar().isNotEmpty() }
        assertEquals(listOf("How do I claim travel expenses?"), similar())

        // closing with text written asks first
        (fragment.requireView() as ViewGroup).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(composer.getString(R.string.discard_question), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button dismisses the discard prompt and keeps both the text and the
        // composer.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertFalse(composer.isFinishing)

        fragment.postButton!!.performClick()
        waitUntil { composer.isFinishing }
        // The posted question is appended as the last element of "searchQuestions".
        assertEquals("Can I book travel for a partner?", backend.data.getAsJsonArray("searchQuestions").last().asJsonObject["title"].asString)
        // Separately built activities do not pass results to each other, so the composer's result
        // code and intent are delivered to Home by hand. That delivery is what grows the list to
        // four rows.
        shadowOf(home).receiveResult(opened, shadowOf(composer).resultCode, shadowOf(composer).resultIntent)
        waitUntil("the new question") { list.adapter!!.itemCount == 4 }
        assertEquals("Can I book travel for a partner?", shownRows(list).last().single())
    }
}
