/*
 * Signs in with app type 1, logs out from a bare activity and drains the main looper so posted
 * logout work runs. It then checks the stored login state and the last activity the application
 * started.
 */
package app.feed

import android.app.Activity
import android.os.Looper
import app.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.TestSession

/** Logging out clears the session and sends the app back to its start with the logout reason. */
@RunWith(RobolectricTestRunner::class)
class FeedDialogsTest {
    @Test
    fun logoutClearsTheSessionAndRestarts() {
        val backend = TestSession.signIn(1)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            FeedDialogs.getInstance().logout(activity, false)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(SettingsStore.isUserLoggedIn())
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Several activities may have been started; only the last is taken as the restart.
            val start = generateSequence { app.nextStartedActivity }.lastOrNull()
            assertEquals("logout", start?.getStringExtra("logout"))
        } finally {
            // Stopped in finally so that a failed assertion still stops the backend.
            backend.stop()
        }
    }
}
