package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.os.Bundle
import android.widget.TextView
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class WriteQuestionFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() {
        backend = TestSession.signIn(1)
        // The Q&A service's address, as the app's config sync leaves it.
        constants.AppConstants.saveAppConfig(AppConfigTable(simpplrMicroServiceUrl = backend.baseUrl.trimEnd('/')))
    }

    @After fun tearDown() {
        constants.AppConstants.reset()
        backend.stop()
    }


    @Test
    fun askingListsSimilarQuestionsFirstThenStoresTheQuestion() {
        val activity = Robolectric.buildActivity(CreateQuestionActivity::class.java).setup().get()
        val fragment = WriteQuestionFragment().apply { arguments = Bundle().apply { putString("siteId", "s1") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.questionInput!!.setText("Can I book travel for a partner?")
        val similar = { (0 until fragment.similarList!!.childCount).map { (fragment.similarList!!.getChildAt(it) as TextView).text.toString() } }
        waitUntil { similar().isNotEmpty() }
        assertEquals(listOf("How do I claim travel expenses?"), similar())

        fragment.postButton!!.performClick()
        waitUntil { activity.isFinishing }
        val stored = backend.data.getAsJsonArray("searchQuestions").map { it.asJsonObject }.last()
        assertEquals("Can I book travel for a partner?", stored["title"].asString)
        assertEquals("s1", stored["siteId"].asString)
    }
}
