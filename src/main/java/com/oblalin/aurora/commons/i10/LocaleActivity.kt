package com.oblalin.aurora.commons.i10

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.util2.LocaleHelper

/** An activity shown in the language the user chose in the app, whatever the device's. */
open class LocaleActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(LocaleHelper.getLocale(newBase))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }
}
