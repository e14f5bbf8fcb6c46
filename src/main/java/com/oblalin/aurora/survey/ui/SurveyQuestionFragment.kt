/*
 * Reads the survey from the "surveyResponse" argument and steps through its surveyQuestions by
 * index, building a new options adapter for each question. Selections reported through
 * onAnswerSelected are stored per question id. They survive moving back and forth, and they gate
 * Next on required questions. On the last question, Next submits a copy of the answers through the
 * activity-scoped SurveyViewModel on the IO dispatcher. Its isSubmitting and submissionResult
 * LiveData go to SurveyStateHandler with 0 and 1, and showStatus passes a status on to
 * PulseSurveyActivity.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppUtils
import app.survey.list.SurveyOptionsAdapter
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.survey.base.BaseFragment
import com.oblalin.aurora.survey.util.ISelectAnswerListener
import com.simpplr.cb.softbanksbgi.R
import go.survey.SurveyButtonColorer
import go.survey.SurveyStateHandler
import kotlinx.coroutines.Dispatchers
import l2.scope
import survey.SurveyViewModel

/** The survey's questions one at a time ("multiple_choice" ones take several options); the last one's button submits the answers. */
class SurveyQuestionFragment : BaseFragment(), ISelectAnswerListener {
    class Binding(@JvmField val root: View) {
        @JvmField val tvProgress: TextView = root.findViewById(R.id.tvQuestionProgress)
        @JvmField val tvQuestion: TextView = root.findViewById(R.id.tvQuestion)
        @JvmField val rvOptions: RecyclerView = root.findViewById(R.id.rvOptions)
        @JvmField val btnBack: Button = root.findViewById(R.id.btnBack)
        @JvmField val btnNext: Button = root.findViewById(R.id.btnNext)
    }

    lateinit var binding: Binding
    lateinit var surveyResponse: SurveyResponse
    val viewModel: SurveyViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[SurveyViewModel::class.java] }
    /**
     * Keyed by question id. Each value is the option ids from the latest report, replaced whole
     * rather than merged. An empty list counts as unanswered.
     */
    private val answers = HashMap<String, ArrayList<String>>()
    /**
     * The position of the question on screen. Only showQuestion changes it, and only to a position
     * that exists.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        surveyResponse = arguments?.getParcelable("surveyResponse") ?: SurveyResponse()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_survey_question, container, false))
        binding.rvOptions.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SurveyButtonColorer(this).colorButtons()
        binding.btnBack.setOnClickListener {
            // On the first question, Back leaves through the activity's back dispatcher instead.
            if (index > 0) showQuestion(index - 1) else requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnNext.setOnClickListener {
            // With 4 questions, indexes 0 to 2 advance and index 3 submits. With no questions, 0 <
            // -1 is false, so a click submits.
            if (index < surveyResponse.surveyQuestions.size - 1) showQuestion(index + 1) else submit()
        }
        viewModel.isSubmitting.observe(viewLifecycleOwner, Observer { SurveyStateHandler(this, 0).invoke(it) })
        viewModel.submissionResult.observe(viewLifecycleOwner, Observer { SurveyStateHandler(this, 1).invoke(it) })
        showQuestion(0)
    }

    private fun showQuestion(position: Int) {
        val questions = surveyResponse.surveyQuestions
        // A position out of range leaves index and the screen unchanged.
        val question = questions.getOrNull(position) ?: return
        index = position
        // The progress shown is 1-based: position 2 of 5 questions passes 3 and 5.
        binding.tvProgress.text = getString(R.string.m7_survey_progress, position + 1, questions.size)
        binding.tvQuestion.text = question.question
        // Mode 0 is used for "multiple_choice" and 1 for any other type. The adapter is given this
        // fragment, which is the ISelectAnswerListener it reports to.
        val adapter = SurveyOptionsAdapter(this, if (question.type == "multiple_choice") 0 else 1)
        adapter.setOptions(question.options)
        binding.rvOptions.adapter = adapter
        binding.btnNext.setText(if (position == questions.size - 1) R.string.m7_survey_submit else R.string.common_next)
        // updateNext reads the answers already stored for this question, so returning to an
        // answered question enables Next at once.
        updateNext()
    }

    /** Next (or submit) waits for an answer to a required question. */
    private fun updateNext() {
        val question = surveyResponse.surveyQuestions.getOrNull(index) ?: return
        // Optional questions never block. A required question with no entry, or with an empty
        // list, disables Next.
        binding.btnNext.isEnabled = !question.isRequired || !answers[question.id].isNullOrEmpty()
    }

    override fun onAnswerSelected(selected: List<SurveyQuestionOptions>) {
        val id = surveyResponse.surveyQuestions.getOrNull(index)?.id ?: return
        // mapNotNull drops options without an id. If every selected option lacks one, the list is
        // empty and a required question stays blocked.
        answers[id] = ArrayList(selected.mapNotNull { it.id })
        updateNext()
    }

    private fun submit() {
        // The HashMap copy keeps later edits to answers out of the request being sent.
        val request = SurveySubmissionRequest(HashMap(answers))
        AppUtils.launchCoroutine(viewModel.scope, Dispatchers.IO, block = { viewModel.submitSurvey(surveyResponse.id, request) })
    }

    /** The end of the survey: the completed screen with its status, or the failure. */
    fun showStatus(status: SurveyStatusResponse) {
        (activity as? PulseSurveyActivity)?.showSurveyComplete(status)
    }
}
