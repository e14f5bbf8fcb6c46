/*
 * Follows a text/plain ACTION_SEND share through ShareExtensionActivity. When signed in, the share
 * goes to home with the original intent under shareKey, and home then opens WritePostActivity
 * prefilled with the text; posting it adds an entry to the backend's feedPosts. When signed out,
 * the share goes to VerifyEmailActivity with the SHARE_FLOW marker and the share in EXTRA_INTENT,
 * and after sign-in the login bundle carries it through SplashActivity to home. share() resolves
 * the intent through the package manager first, so the manifest's routing is checked as well.
 */
package com.oblalin.aurora.share

import android.content.Intent
import android.os.Looper
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.oblalin.aurora.splash.SplashActivity
import java.util.concurrent.TimeUnit
import android.widget.EditText
import com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity
import com.simpplr.cb.softbanksbgi.R
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ShareExtensionActivityTest {
    /**
     * Nullable because the signed-out tests sign in late or not at all; tearDown stops only a
     * backend that was started.
     */
    private var backend: StandInBackend? = null

    @After
    fun tearDown() {
        backend?.stop()
    }

    /** The share another app sends, as the system routes it. */
    private fun share(): Intent {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this")
        // The assertion on the resolved name shows the manifest sends text shares to
        // ShareExtensionActivity, and setClassName makes the intent explicit, as the system
        // delivers it.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(send, 0)
        assertEquals(ShareExtensionActivity::class.java.name, resolved?.activityInfo?.name)
        return send.setClassName(resolved!!.activityInfo.packageName, resolved.activityInfo.name)
    }

    @Test
    fun signedInTheShareReachesHome() {
        backend = TestSession.signIn(2)
        val activity = Robolectric.buildActivity(ShareExtensionActivity::class.java, share()).setup().get()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(Home_BaseActivity::class.java.name, home.component?.className)
        // Home receives the whole shared intent as a parcelable, not just its text.
        val shared = home.getParcelableExtra<Intent>("shareKey")
        assertEquals("Look at this", shared?.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun signedInOnB2TheSharedTextIsPostedToTheFeedFromHome() {
        backend = TestSession.signIn(2)
        val share = Robolectric.buildActivity(ShareExtensionActivity::class.java, share()).setup().get()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, shadowOf(share).nextStartedActivity).setup().get()
        // Home may start other screens first, so started intents are popped until
        // WritePostActivity's; first throws NoSuchElementException if none match.
        val writeIntent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == WritePostActivity::class.java.name }
        val writer = Robolectric.buildActivity(WritePostActivity::class.java, writeIntent).setup().get()
        assertEquals("Look at this", writer.findViewById<EditText>(R.id.etPostText).text.toString())
        writer.findViewById<android.view.View>(R.id.btnPost).performClick()
        // The writer finishing is taken as the post request having completed.
        waitUntil("the post sent") { writer.isFinishing }
        // single fails if the text is in no post or in more than one, so a duplicated post is
        // caught.
        val post = backend!!.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.single { it["body"].asString == "Look at this" }
        assertEquals("u1", post["authorId"].asString)
    }

    @Test
    fun signedOutTheShareWaitsForSignIn() {
        Robolectric.buildActivity(ShareExtensionActivity::class.java, share()).setup()
        // Idling the main looper runs the work the share screen posted, including the start of the
        // verify screen.
        shadowOf(Looper.getMainLooper()).idle()
        // No controller is kept, so the started intent is read from the application's shadow.
        val verify = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VerifyEmailActivity::class.java.name, verify.component?.className)
        assertEquals("shareflow", verify.getStringExtra("SHARE_FLOW"))
        assertEquals("Look at this", verify.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aShareMadeSignedOutReachesHomeAfterSignIn() {
        Robolectric.buildActivity(ShareExtensionActivity::class.java, share()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Only create() runs, so the sign-in intent read next is the one the verify screen starts
        // in onCreate.
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).create().get()
        val signIn = shadowOf(verify).nextStartedActivity
        // The session exists only after the share was made, so the signed-out route is the one
        // taken.
        backend = TestSession.signIn(1)
        // sign-in hands its bundle on to the splash (LoginActivity.onSignedIn)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtras(signIn.getBundleExtra("login_bundle")!!)).setup().get()
        // Advances the main looper clock 300 ms so the work the splash schedules in that time
        // runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val home = shadowOf(splash).nextStartedActivity
        // A session from signIn(1) reaches the sfcore home, named in full because the imported
        // Home_BaseActivity is the zeus one.
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java.name, home.component?.className)
        assertEquals("Look at this", home.getParcelableExtra<Intent>("shareKey")?.getStringExtra(Intent.EXTRA_TEXT))
    }
}
