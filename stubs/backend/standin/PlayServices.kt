package standin

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Messenger
import org.robolectric.Shadows.shadowOf
import java.security.SecureRandom
import java.util.Base64

/**
 * Stand-in for the device's Google Play services (not the real app) and the messaging server behind it, which the
 * start command's host installs: the service that Firebase's messaging-token requests reach. play-services-cloud-messaging's
 * Rpc binds the service of com.google.android.c2dm.intent.REGISTER in com.google.android.gms (of version 12000000 or
 * later) and sends it a message (what 1, arg1 the request's id, data: the app's "pkg" and the request as "data", with the
 * app's installation "appid" and the "sender"); the answer goes to the message's replyTo (arg1 the same id, data: "data"
 * with "registration_id", a token issued to that installation).
 */
object PlayServices {
    private const val PACKAGE = "com.google.android.gms"
    /** A version that takes token requests by message (12000000 and later) and sends nothing else (233700000 and later do). */
    private const val VERSION = 231818000L
    private val random = SecureRandom()

    fun install(app: Application) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            longVersionCode = VERSION
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val service = Messenger(Handler(HandlerThread("PlayServices").apply { start() }.looper) { answer(it); true })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent("com.google.android.c2dm.intent.REGISTER").setPackage(PACKAGE),
            ComponentName(PACKAGE, "$PACKAGE.gcm.RegisterService"), service.binder)
    }

    private fun answer(request: Message) {
        val ask = request.data.getBundle("data") ?: Bundle.EMPTY
        val appid = ask.getString("appid")
        val token = "$appid:APA91b" + Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(100).also(random::nextBytes))
        println("Play services: token for ${request.data.getString("pkg")} (installation $appid, sender ${ask.getString("sender")}): $token")
        val data = Bundle().apply { putBundle("data", Bundle().apply { putString("registration_id", token) }) }
        request.replyTo.send(Message.obtain().also { it.arg1 = request.arg1; it.data = data })
    }
}
