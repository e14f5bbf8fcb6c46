/*
 * Shows a short toast saying the feedback was sent when the observed Boolean turns true.
 */
package app.navigation

import android.widget.Toast
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.simpplr.cb.softbanksbgi.R

/** Kind 0: tells the user that the feedback was sent. */
class FeedbackResultObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // A null or false value shows nothing.
        if (value == true) Toast.makeText(activity, R.string.help_feedback_sent, Toast.LENGTH_SHORT).show()
    }
}
