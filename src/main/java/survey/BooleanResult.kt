package survey

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.simpplr.cb.softbanksbgi.R

/**
 * A screen's pulse-survey alert bar ([host] the activity or fragment showing it): shown, [container] holds a bar
 * that opens the pending surveys; else it is hidden.
 */
class BooleanResult(private val container: ViewGroup, private val host: Any) {
    fun setup(show: Boolean = true) {
        container.removeAllViews()
        container.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        val context = container.context
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        container.addView(TextView(context).apply {
            text = context.getString(R.string.adhoc_survey_title)
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                context.startActivity(Intent(context, PulseSurveyActivity::class.java).putExtra("coming_form", "surveyAlerts"))
            }
        })
    }

    fun show() = setup(true)
}
