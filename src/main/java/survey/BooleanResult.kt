package survey

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.simpplr.cb.softbanksbgi.R
import eo.DaggerSurveyComponent
import ho.SurveyAlertUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A screen's pulse-survey alert bar ([host] the activity or fragment showing it): shown, it loads the user's open
 * surveys and, while any has its alert not yet dismissed, [container] holds a bar that opens them and a close
 * control that dismisses those alerts; else it is hidden.
 */
class BooleanResult(private val container: ViewGroup, private val host: Any) {
    fun setup(show: Boolean = true) {
        container.removeAllViews()
        container.visibility = View.GONE
        if (!show) return
        val owner = (host as? Fragment)?.viewLifecycleOwner ?: host as? LifecycleOwner ?: return
        val alerts = SurveyAlertUtils().also { DaggerSurveyComponent.builder().build().inject(it) }
        val viewModel = ViewModelProvider(host as ViewModelStoreOwner, alerts.viewModelFactory)[SurveyViewModel::class.java]
        viewModel.surveysListing.observe(owner) { surveys -> showAlerts(viewModel, surveys.filter { it.hasDismissedNotification != true }) }
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadSurveys() }
    }

    fun show() = setup(true)

    private fun showAlerts(viewModel: SurveyViewModel, pending: List<Survey>) {
        container.removeAllViews()
        container.visibility = if (pending.isEmpty()) View.GONE else View.VISIBLE
        if (pending.isEmpty()) return
        val context = container.context
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        container.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(context).apply {
                text = "${context.getString(R.string.adhoc_survey_title)} (${pending.size})"
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    context.startActivity(Intent(context, PulseSurveyActivity::class.java).putExtra("coming_form", "surveyAlerts"))
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(ImageView(context).apply {
                id = R.id.m5_survey_alert_dismiss
                setImageResource(R.drawable.close_all)
                contentDescription = context.getString(R.string.m5_survey_alert_dismiss)
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    val ids = pending.mapNotNull { it.id }
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.dismissSurveyAlerts(ids) }
                }
            })
        })
    }
}
