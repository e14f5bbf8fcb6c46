package com.oblalin.aurora.i10

import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The language-changed screen names the language; skip just closes it (restart ends the process, so it is not run here). */
@RunWith(RobolectricTestRunner::class)
class LocaleChangedActivityTest {
    @Test
    fun namesTheLanguageAndSkips() {
        val activity = Robolectric.buildActivity(LocaleChangedActivity::class.java).setup().get()
        val body = activity.findViewById<TextView>(R.id.tv_locale_changed_body).text.toString()
        assertTrue(body, body.contains(activity.getString(R.string.language_english_us)))
        activity.findViewById<TextView>(R.id.tv_skip).performClick()
        assertTrue(activity.isFinishing)
    }
}
