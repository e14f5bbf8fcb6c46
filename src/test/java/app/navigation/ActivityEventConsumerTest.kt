package app.navigation

import android.content.Intent
import android.os.Looper
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import events.FeedbackEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import standin.TestSession
import java.util.concurrent.TimeUnit

/** Help feedback: a feedback message from a home screen reaches the backend; an empty one is not sent. */
@RunWith(RobolectricTestRunner::class)
class ActivityEventConsumerTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() {
        backend = TestSession.signIn(1, online = true)
    }

    @After fun stop() = backend.stop()

    /**
     * Reads the feedback records the backend has stored so far, as JSON objects; the list stays
     * empty until a send arrives.
     */
    private fun stored() = backend.data.getAsJsonArray("helpFeedback").map { it.asJsonObject }

    @Test
    fun feedbackIsSentAndAnEmptyOneIsNot() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val consumer = ActivityEventConsumer(home, 2)

        // The empty message goes first, so if it were sent it would be the first stored entry and
        // the list assertion below would fail.
        consumer.accept(FeedbackEvent(""))
        consumer.accept(FeedbackEvent("The new home is great"))
        // Polls in 50 ms steps of main-looper time for up to 5 s of wall-clock time, and stops as
        // soon as one entry is stored.
        val end = System.currentTimeMillis() + 5000
        while (stored().isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        // A further 300 ms lets the reply's main-thread work, such as the toast, run after the
        // entry is stored.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

        assertEquals(listOf("The new home is great"), stored().map { it["feedbackMsg"].asString })
        assertEquals("rating_feedback", stored()[0]["helpTopics"].asString)
        assertEquals(home.getString(com.simpplr.cb.softbanksbgi.R.string.help_feedback_sent), ShadowToast.getTextOfLatestToast())

        // a second message is told once, as the first was
        consumer.accept(FeedbackEvent("And so is the feed"))
        // The deadline runs 5 s past the first one, because the earlier wait may have used part of
        // it.
        while (stored().size < 2 && System.currentTimeMillis() < end + 5000) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        // Two toasts in total: one for each non-empty message, none for the empty one.
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
