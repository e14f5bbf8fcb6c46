/*
 * In onCreate, reads a SurveyResponse from the "surveyResponse" argument, or an empty one when it
 * is absent. In onViewCreated it fills the name, the estimated time and the closing text, choosing
 * singular or plural strings by count. Help-icon and start-button clicks go to
 * SurveyHomeClickListener, given this fragment and 0 or 1. EnableStartButtonCoroutine runs in the
 * view's lifecycle scope, so it stops with the view.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.survey.base.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import go.survey.EnableStartButtonCoroutine
import go.survey.SurveyHomeClickListener
import kotlinx.coroutines.launch

/** A survey's start page: its name, estimated time and closing day, the anonymity help and the start button. */
class SurveyHomeFragment : BaseFragment() {
    /**
     * Looks up the views once on the inflated root. The fields are non-null, so an id missing from
     * fragment_survey_home makes construction throw.
     */
    class Binding(@JvmField val root: View) {
        @JvmField val tvSurveyName: TextView = root.findViewById(R.id.tvSurveyHomeName)
        @JvmField val tvEstTime: TextView = root.findViewById(R.id.tvSurveyHomeEstTime)
        @JvmField val tvClosesIn: TextView = root.findViewById(R.id.tvSurveyHomeClosesIn)
        @JvmField val anonymousHelpIcon: ImageView = root.findViewById(R.id.anonymousHelpIcon)
        @JvmField val btnStart: Button = root.findViewById(R.id.btnStart)
    }

    lateinit var binding: Binding
    lateinit var surveyResponse: SurveyResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        surveyResponse = arguments?.getParcelable("surveyResponse") ?: SurveyResponse()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_survey_home, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val survey = surveyResponse
        binding.tvSurveyName.text = survey.surveyName
        val minutes = survey.estimatedTime
        // Only exactly 1 takes the singular string. Both 0 and 5 take the plural, with the number
        // passed as its text argument, e.g. "5".
        binding.tvEstTime.text = getString(if (minutes == 1) R.string.survey_est_time_min else R.string.survey_est_time_mins, minutes.toString())
        val days = survey.surveyClosedInDays
        // Zero or negative days read as closing today, and 1 takes the singular. For example, 3
        // gives survey_closes_in_days with "3".
        binding.tvClosesIn.text = when {
            days <= 0 -> getString(R.string.survey_closes_today)
            days == 1 -> getString(R.string.survey_closes_in_day, days.toString())
            else -> getString(R.string.survey_closes_in_days, days.toString())
        }
        binding.anonymousHelpIcon.setOnClickListener(SurveyHomeClickListener(this, 0))
        binding.btnStart.setOnClickListener(SurveyHomeClickListener(this, 1))
        viewLifecycleOwner.lifecycleScope.launch { EnableStartButtonCoroutine(this@SurveyHomeFragment).invoke(this) }
    }
}
