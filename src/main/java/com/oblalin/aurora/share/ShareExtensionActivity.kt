/*
 * Receives share intents (ACTION_SEND or ACTION_SEND_MULTIPLE with a MIME type) and routes them.
 * For a logged-in user it opens a home activity chosen by App.getAppType(), passing along the
 * incoming intent under "shareKey" together with its action and type. Otherwise it passes the
 * intent as a ShareRequest to the handler from LocaleHelper and shows a login prompt. The activity
 * finishes after either hand-off.
 */
package com.oblalin.aurora.share

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.core.ShareRequest
import app.util2.LocaleHelper
import app.settings.SettingsStore as UserSession
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity

class ShareExtensionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && intent.action != null) {
            if ((intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) && intent.type != null) {
                if (UserSession.isUserLoggedIn()) {
                    val bundle = Bundle()
                    bundle.putParcelable("shareKey", intent)
                    // This val shadows the activity's intent property, hence this.intent below for
                    // the incoming one; type 2 selects the zeus Home_BaseActivity, any other value
                    // the sfcore one.
                    val intent = if (App.getAppType() == 2) {
                        Intent(this, Home_BaseActivity::class.java)
                    } else {
                        Intent(this, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java)
                    }
                    intent.action = this.intent.action
                    intent.type = this.intent.type
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                } else {
                    if (LocaleHelper.getShareHandler() != null) {
                        val shareRequest = ShareRequest(intent, "", "WritePost", "shareflow")
                        LocaleHelper.getShareHandler()!!.handle(shareRequest)
                        finish()
                        // finish() only schedules closing, so this toast is still shown after it.
                        Toast.makeText(this, resources.getString(R.string.please_login),
                            Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
