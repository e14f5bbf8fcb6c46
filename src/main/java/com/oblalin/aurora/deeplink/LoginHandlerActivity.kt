/*
 * Forwards the incoming link URI to one of two login screens and then finishes, so this activity
 * never stays on the back stack.
 */
package com.oblalin.aurora.deeplink

import android.content.Intent
import android.os.Bundle

import app.application.BaseApplication

import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity

class LoginHandlerActivity : SplashActivity()  {
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A startCount of exactly 1 opens LoginActivity; any other value opens ZeusLoginActivity.
        if (BaseApplication.instance.startCount == 1) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.data=this.intent.data
            startActivity(intent)
        }
       else{
          val intent= Intent(this, ZeusLoginActivity::class.java)
            intent.data=this.intent.data
            startActivity(intent)
        }
       finish()
    }
}
