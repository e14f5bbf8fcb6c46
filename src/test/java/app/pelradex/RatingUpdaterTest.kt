package app.pelradex

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

/** The sentiment and awareness checks of an event: the user's answers are stored, and once rated the screen offers the results. */
@RunWith(RobolectricTestRunner::class)
class RatingUpdaterTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSentimentAnswerIsStored() {
        val activity = ContentScreens.open("EventDetail", "e1")
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        val options = activity.findViewById<RecyclerView>(R.id.optionsRecycerView)
        waitFor { options.childCount > 0 }
        options.getChildAt(0).performClick()
        waitFor { backend.content("e1").getAsJsonObject("ratings")?.has("u1") == true }
        // The first answer (the best) is rating 5 - 0.
        assertEquals(5, backend.content("e1").getAsJsonObject("ratings").getAsJsonObject("u1")["rating"].asInt)
    }

    @Test
    fun theAwarenessAnswersAreTakenAndTheSavedProgressDropped() {
        // The org's config, synced as at sign-in, turns the check on (its "sentiment_ai" add-on); the event screen then loads it.
        app.api.ContentRepository.getInstance().fetchAppConfig()
        waitFor { app.session.SessionPrefs.isSAEnabled }
        val activity = ContentScreens.open("EventDetail", "e1")
        val awareness = standin.waitFor("the event screen") {
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? EventDetailFragment }?.takeIf { it.view != null }
        }.awarenessViewModel()
        val dao = AppDatabase.getDatabase(BaseApplication.instance).pelraDexDao()
        // The questions load and the check's progress is saved.
        waitFor { awareness.questionList.size == 1 && dao.getAwarenessData("e1") != null }
        awareness.analyticsHelper.answers.add(mapOf("questionId" to "q1", "optionIds" to listOf("o1")))
        awareness.loadPelraDex()
        // The reply to the answers has the participation fetched again (state 2) and the saved progress dropped.
        waitFor { awareness.loadingState.value == 2 && awareness.awarenessCompleted.value == true && dao.getAwarenessData("e1") == null }
        val stored = backend.content("e1").getAsJsonObject("awarenessAnswers").getAsJsonObject("u1")
        assertEquals("o1", stored.getAsJsonArray("answers")[0].asJsonObject.getAsJsonArray("optionIds")[0].asString)
        assertTrue(stored.has("participatedAt"))
    }
}
