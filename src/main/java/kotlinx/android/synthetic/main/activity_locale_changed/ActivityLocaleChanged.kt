package kotlinx.android.synthetic.main.activity_locale_changed

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R

// The views of layout activity_locale_changed, as the retired Kotlin synthetics exposed them.
val Activity.btn_restart: Button get() = findViewById(R.id.btn_restart)
val Activity.tv_skip: TextView get() = findViewById(R.id.tv_skip)
val Activity.tv_locale_changed_body: TextView get() = findViewById(R.id.tv_locale_changed_body)
