package com.oblalin.aurora.sfcore.questions.questionList

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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

/** J33 (b1): the drawer's Questions lists every question at the stand-in, a row opening its question; with none it shows its empty state. */
@RunWith(RobolectricTestRunner::class)
class QuestionListFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() {
        backend = TestSession.signIn(1)
        // the Q&A service's address, as the app config sync stores it
        constants.AppConstants.saveAppConfig(AppConfigTable(simpplrMicroServiceUrl = backend.baseUrl.trimEnd('/')))
    }

    @After fun stop() {
        constants.AppConstants.reset()
        backend.stop()
    }

    @Test
    fun drawerQuestionsListsAllQuestionsAndOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.navigationView!!.menu.performIdentifierAction(R.drawable.ic_question, 0)
        val screen = waitFor("the questions screen") { home.supportFragmentManager.fragments.filterIsInstance<QuestionListFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("its rows") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("How do I claim travel expenses?", "Where is the parking garage?", "When does the Morgan Street office open?"), shownRows(list).map { it.single() })
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.emptyView).visibility)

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
        assertTrue(screen.viewModel.questionsState.value == true)
    }
}
