package survey

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.simpplr.cb.softbanksbgi.R

/** A screen's pulse-survey alert bar: shown, [container] holds a bar that opens the pending surveys; else it is hidden. */
class BooleanResult(private val container: FrameLayout, private val activity: Activity) {
    fun setup(show: Boolean) {
        container.removeAllViews()
        container.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        val pad = (12 * activity.resources.displayMetrics.density).toInt()
        container.addView(TextView(activity).apply {
            text = activity.getString(R.string.adhoc_survey_title)
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                activity.startActivity(Intent(activity, PulseSurveyActivity::class.java).putExtra("coming_form", "surveyAlerts"))
            }
        })
    }
}
