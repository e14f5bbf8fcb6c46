/*
 * Runs one check against each backend's home screen. It signs in with that app type, puts a token
 * in FileUploadCache and starts the home as a first launch. It then polls until a device token is
 * stored and compares its token, user and package name.
 */
package app.feed

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInBackend
import standin.TestSession
import upload.FileUploadCache
import java.util.concurrent.TimeUnit

/** Once signed in, home sends the device's messaging token to the backend, which stores it for the user. */
@RunWith(RobolectricTestRunner::class)
class TokenUpdateLambdaTest {
    private var backend: StandInBackend? = null

    @After
    fun tearDown() {
        backend?.stop()
        // The token is process-wide, so it is cleared to keep it out of other tests.
        FileUploadCache.fcmToken = null
    }

    private fun homeSendsToken(appType: Int, home: Class<*>) {
        backend = TestSession.signIn(appType)
        // The app type is part of the token, so each test expects its own value.
        FileUploadCache.fcmToken = "device-token-$appType"
        val intent = Intent(RuntimeEnvironment.getApplication(), home).putExtra("homeFirstLaunch", "yes")
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(home as Class<android.app.Activity>, intent).setup()
        val tokens = backend!!.data.getAsJsonArray("deviceTokens")
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper in 50 ms steps for up to 5 seconds; the count must then be exactly
        // 1, so a second registration fails too.
        while (tokens.size() == 0 && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(1, tokens.size())
        val stored = tokens[0].asJsonObject
        assertEquals("device-token-$appType", stored["token"].asString)
        assertEquals("u1", stored["user"].asString)
        assertEquals(RuntimeEnvironment.getApplication().packageName, stored["bundleId"].asString)
    }

    @Test
    fun b1HomeRegistersTheToken() = homeSendsToken(1, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java)

    @Test
    fun b2HomeRegistersTheToken() = homeSendsToken(2, com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java)
}
