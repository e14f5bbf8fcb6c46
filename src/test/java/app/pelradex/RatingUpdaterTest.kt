package app.pelradex

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

/** The sentiment check of an event: the user's answer is stored, and once rated the screen offers the results. */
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
}
