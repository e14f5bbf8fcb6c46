package navigation

import android.content.Context
import android.content.Intent
import com.oblalin.aurora.splash.SplashActivity

/** Intents for the app's entry screens. */
object Intents {
    /** The intent that starts the app from its launch screen. */
    @JvmStatic
    fun createLaunchIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
}
