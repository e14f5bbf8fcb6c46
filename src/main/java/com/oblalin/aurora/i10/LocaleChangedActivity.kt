/*
 * Shows a confirmation screen after the app language changes and names the current language in its
 * body text. It offers two choices. Restart clears the task, launches SplashActivity as a fresh
 * root and ends the process, while skip only closes this screen. Both views send clicks to the
 * single onClick handler, so the IDs wired in onCreate must match the branches there.
 */
package com.oblalin.aurora.i10

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.LocaleHelper
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.splash.SplashActivity
import config.EnvironmentConfig
import kotlinx.android.synthetic.main.activity_locale_changed.*
import viewmodel.ViewModelScopes
import okio.v
import kotlin.system.exitProcess

class LocaleChangedActivity : LocaleActivity(),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locale_changed)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        btn_restart.setOnClickListener(this)
        btn_restart.setBackgroundColor(EnvironmentConfig.getEnvironmentId())
        tv_skip.setOnClickListener(this)
        tv_skip.setTextColor(EnvironmentConfig.getEnvironmentId())
        val localeCode = LocaleHelper(this).getLocaleCode()
        val defaultString = getString(R.string.language_english_us)
        // Maps the helper's locale code, written in Android resource-qualifier form such as
        // "fr-rCA", to a display name. Any code not listed, including an empty or unknown one,
        // falls back to US English.
        val languageTitle = when (localeCode) {
            "en-rUS" -> getString(R.string.language_english_us)
            "en-rGB" -> getString(R.string.language_english_uk)
            "ja-rJP" -> getString(R.string.language_japanese)
            "zh-rCN" -> getString(R.string.language_chinese)
            "fr-rFR" -> getString(R.string.language_french)
            "fr-rCA" -> getString(R.string.language_french_canadian)
            "it-rIT" -> getString(R.string.language_italian)
            "de-rDE" -> getString(R.string.language_german)
            "es-rES" -> getString(R.string.language_spanish)
            "pt-rBR" -> getString(R.string.language_portuguese)
            "ro-rRO" -> getString(R.string.language_romanian)
            "bg-rBG" -> getString(R.string.language_bulgarian)
            "th-rTH" -> getString(R.string.language_thai)
            "nl-rNL" -> getString(R.string.language_dutch)
            "da-rDK" -> getString(R.string.language_danish)
            "ms-rMY" -> getString(R.string.language_malay)
            "el-rGR" -> getString(R.string.language_greek)
            "hy-rAM" -> getString(R.string.language_armenian)
            else -> defaultString
        }
        // The language name fills the subtitle's format argument; for example, "ja-rJP" puts the
        // Japanese title into that sentence.
        tv_locale_changed_body.text = resources.getString(R.string.language_changed_subtitle, languageTitle)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_restart -> {
                // Only the logging call depends on the app type; the restart steps below run in
                // both cases.
                if(App.getAppType() == 1){
                    v.E("Logout", "splashactivity called in localechangedactivity")
                }
                else{
                    ViewModelScopes.log("Logout", "splashactivity called in localechangedactivity")
                }
                val intent1 = Intent(this, SplashActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every existing activity in the task,
                // so SplashActivity starts as the only one.
                intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent1)
                // finishAffinity closes this activity and those below it in the same affinity
                // before the process is killed.
                finishAffinity()
                // Ending the process drops all in-memory state, and no code after this call runs.
                exitProcess(0)
            }
            // Skip closes only this screen and leaves the process and the rest of the back stack
            // as they are.
            R.id.tv_skip -> finish()
        }
    }

}
