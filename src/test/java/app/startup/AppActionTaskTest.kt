package app.startup

import android.os.Looper
import app.settings.SettingsStore
import events.SessionStateBusProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.TestSession
import java.util.concurrent.TimeUnit

/** A session whose renewal the backend refuses ends once: the user is signed out and the start opens with the logout reason. */
@RunWith(RobolectricTestRunner::class)
class AppActionTaskTest {
    @Test
    fun refusedRenewalSignsOutOnce() {
        val backend = TestSession.signIn(1)
        try {
            repeat(2) {
                SessionStateBusProvider.get().subject.onNext(false)
                val end = System.currentTimeMillis() + 5000
                do shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                while (SettingsStore.isUserLoggedIn() && System.currentTimeMillis() < end)
            }
            assertFalse(SettingsStore.isUserLoggedIn())
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val starts = generateSequence { app.nextStartedActivity }.toList()
            assertEquals(listOf("logout"), starts.map { it.getStringExtra("logout") })
        } finally {
            // the teardown's once-only mark is process-wide: the next test's logout runs it again
            SettingsStore.loggedOut = false
            backend.stop()
        }
    }
}
