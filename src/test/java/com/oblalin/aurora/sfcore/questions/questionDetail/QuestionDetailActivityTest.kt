package com.oblalin.aurora.sfcore.questions.questionDetail

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInBackend
import standin.TestSession
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
class QuestionDetailActivityTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() {
        backend = TestSession.signIn(1)
        constants.AppConstants.saveAppConfig(AppConfigTable(simpplrMicroServiceUrl = backend.baseUrl.trimEnd('/')))
    }

    @After fun tearDown() {
        constants.AppConstants.reset()
        backend.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of every row of the list, scrolling each into view. */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).flatMap { row ->
        list.scrollToPosition(row)
        ShadowLooper.idleMainLooper()
        texts(list)
    }

    @Test
    fun showsTheQuestionWithItsAnswersAndStoresAPostedAnswer() {
        // As the question list opens a question.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity::class.java)
            .putExtra("siteId", "s1").putExtra("questionId", "q1").putExtra("coming_form", "siteQuestionList")
            .putExtra("ignore_toast", false).putExtra("questionItem", null as Parcelable?)
        val activity = Robolectric.buildActivity(QuestionDetailActivity::class.java, intent).setup().get()
        val list = activity.binding.questionDetailRecyclerView
        waitFor("the question and its answers") {
            rowTexts(list).takeIf { shown ->
                listOf("How do I claim travel expenses?", "Submit the receipts in the expense tool within 30 days.",
                    "Your manager approves the claim before payroll pays it.").all { want -> shown.any { want in it } }
            }
        }

        activity.postEditText.setText("Ask finance for the mileage form too.")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        val stored = waitFor("the stored answer") {
            backend.data.getAsJsonArray("questionAnswers").map { it.asJsonObject }.firstOrNull { it["body"].asString.startsWith("Ask finance") }
        }
        assertEquals("q1", stored["questionId"].asString)
        waitFor("the new answer on the page") { rowTexts(list).firstOrNull { "Ask finance for the mileage form too." in it } }
    }
}
