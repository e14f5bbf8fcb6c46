/*
 * In onCreate, reads a SurveyStatusResponse from the "surveyErrorResponse" argument, or an empty
 * one when it is absent. Once the view exists, it picks one title and message pair from that
 * response. The done button's clicks go to FragmentClickListener, and its reveal goes to
 * DoneButtonRevealCoroutine, each given this fragment. binding is only set in onCreateView, so
 * show must not run before then.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dralelor.ui.FragmentClickListener
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.survey.base.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import go.survey.DoneButtonRevealCoroutine
import kotlinx.coroutines.launch

/** The end of a survey: thanks, the already-answered note or the error, with a done button that leaves the survey. */
class SurveyCompleteFragment : BaseFragment() {
    /**
     * Looks up the three views once on the inflated root. The fields are non-null, so an id
     * missing from the layout makes construction throw.
     */
    class Binding(@JvmField val root: View) {
        @JvmField val tvTitle: TextView = root.findViewById(R.id.tvSurveyCompleteTitle)
        @JvmField val tvMessage: TextView = root.findViewById(R.id.tvSurveyCompleteMessage)
        @JvmField val btnDone: Button = root.findViewById(R.id.btnDone)
    }

    lateinit var binding: Binding
    lateinit var surveyStatusResponse: SurveyStatusResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        surveyStatusResponse = arguments?.getParcelable("surveyErrorResponse") ?: SurveyStatusResponse()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_survey_complete, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val response = surveyStatusResponse
        val error = response.error
        // Order matters: a connection error comes first, then any other error, then the
        // already-answered case, then thanks. An error therefore wins even when surveyZeroMsg is
        // ALREADY_FILLED. Null names and messages fall back to an empty string, and a null end
        // title falls back to the thanks string.
        when {
            error?.message == "ERROR_INTERNETCONNECTION" -> show(getString(R.string.no_internet_connection), getString(R.string.common_no_internet_message))
            error != null -> show(getString(R.string.error_something_went_wrong), getString(R.string.error_something_went_wrong_try_later))
            response.surveyZeroMsg == ALREADY_FILLED -> show(response.surveyName ?: "", getString(R.string.m3_survey_already_filled))
            else -> show(response.endSurveyTitle ?: getString(R.string.m3_survey_thanks), response.message ?: "")
        }
        binding.btnDone.setOnClickListener(FragmentClickListener(this, 9))
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { DoneButtonRevealCoroutine(this@SurveyCompleteFragment).invoke(this) }
    }

    private fun show(title: String, message: String) {
        binding.tvTitle.text = title
        binding.tvMessage.text = message
    }
}
