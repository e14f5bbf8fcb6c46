package com.oblalin.aurora.zeus.application

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.simpplr.cb.softbanksbgi.R

/** Shown while the organisation asks for a device lock and none is set; a tap opens the security settings. */
class PassCodeDisabledActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            text = getString(R.string.security_ensure_description, getString(R.string.app_name))
            setOnClickListener { startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS)) }
        })
    }
}
