/*
 * Shows the surveys held by the activity-scoped SurveyViewModel, which this fragment shares with
 * the activity's other fragments. Each onResume starts loadSurveys on the IO dispatcher in the
 * view model's scope. Results arrive through three LiveData observed with the view's lifecycle.
 * The no-surveys and error cases go to SurveyListingObserver with 0 and 1. A list replaces both
 * the local copy and the adapter's data and makes the list visible. A tap maps its position to a
 * survey id through the local copy, then either loads that survey in place or opens
 * PulseSurveyActivity.
 */
package com.oblalin.aurora.survey.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.feed.ViewUtils
import app.helpers.AppUtils
import app.survey.list.SurveyListAdapter
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.survey.base.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import go.survey.SurveyListingObserver
import kotlinx.coroutines.Dispatchers
import l2.scope
import survey.SurveyViewModel

/** The surveys open to the user; tapping one loads it into the survey screen. */
class SurveyListingFragment : BaseFragment(), IRecyclerViewClickListener {
    class Binding(@JvmField val root: View) {
        @JvmField val surveyRecyclerView: RecyclerView = root.findViewById(R.id.surveyRecyclerView)
        @JvmField val rLayoutNodataAvailable: View = root.findViewById(R.id.rLayoutNodataAvailable)
        @JvmField val noresultstextview: TextView = root.findViewById(R.id.noresultstextview)
        @JvmField val noresultstextviewText: TextView = root.findViewById(R.id.noresultstextviewText)
    }

    lateinit var binding: Binding
    /**
     * The adapter is built with the fragment and is given this fragment, which implements
     * IRecyclerViewClickListener and so receives onItemClick.
     */
    private val adapter = SurveyListAdapter(this, 1)
    /**
     * Holds the same items in the same order as the adapter, so a tapped position maps to the
     * right survey. The adapter gets its own ArrayList copy of the list.
     */
    private val surveys = ArrayList<Survey>()
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance. Being
     * lazy and using requireActivity, it must first be read after the fragment is attached.
     */
    val viewModel: SurveyViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[SurveyViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_survey_listing, container, false))
        binding.surveyRecyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle detaches these observers with the view. When a new
        // view observes again, each LiveData delivers its latest value again.
        viewModel.noSurveys.observe(viewLifecycleOwner, Observer { SurveyListingObserver(this, 0).invoke(it) })
        viewModel.listingError.observe(viewLifecycleOwner, Observer { SurveyListingObserver(this, 1).invoke(it) })
        viewModel.surveysListing.observe(viewLifecycleOwner, Observer {
            // Clearing first makes each delivery replace the list rather than append to it; for
            // example, 3 surveys followed by 2 leaves 2.
            surveys.clear()
            surveys.addAll(it)
            adapter.setData(ArrayList(it))
            setSurveyListVisible(true)
        })
    }

    override fun onResume() {
        super.onResume()
        // Loaded again on each return, so that a survey answered in the survey screen leaves the list.
        AppUtils.launchCoroutine(viewModel.scope, Dispatchers.IO, block = { viewModel.loadSurveys() })
    }

    /** Shows the list, or hides it. */
    fun setSurveyListVisible(visible: Boolean) {
        // Showing the list also hides the no-data layout. Hiding the list leaves the no-data
        // layout as it is.
        if (visible) {
            ViewUtils.show(binding.surveyRecyclerView)
            ViewUtils.hide(binding.rLayoutNodataAvailable)
        } else ViewUtils.hide(binding.surveyRecyclerView)
    }

    /** Replaces the list by the error's title and detail in the given views. */
    fun showErrorState(error: Throwable, code: Int, layout: View, title: TextView, detail: TextView) {
        // The caller chooses which layout and text views to fill. Only an error whose message is
        // exactly "ERROR_INTERNETCONNECTION" gets the offline texts; any other error gets the
        // generic ones.
        ViewUtils.hide(binding.surveyRecyclerView)
        ViewUtils.show(layout)
        val offline = error.message == "ERROR_INTERNETCONNECTION"
        title.text = getString(if (offline) R.string.no_internet_connection else R.string.error_something_went_wrong)
        detail.text = getString(if (offline) R.string.common_no_internet_message else R.string.error_something_went_wrong_try_later)
    }

    override fun onItemClick(position: Int, tag: String) {
        // A position out of range, or a survey with a null id, makes the tap do nothing.
        val id = surveys.getOrNull(position)?.id ?: return
        // Listed over another screen (the drawer's Surveys), the survey opens in the survey screen, whose listing case (coming_form "surveysListing") loads it.
        if (activity !is PulseSurveyActivity) {
            // "mix_panel_source" carries this fragment's "source" argument, which is null when
            // that argument is absent.
            startActivity(Intent(requireContext(), PulseSurveyActivity::class.java).putExtra("coming_form", "surveysListing")
                .putExtra("contentId", id).putExtra("mix_panel_source", arguments?.getString("source")))
            return
        }
        // Inside PulseSurveyActivity, the survey loads into the shared view model on the IO
        // dispatcher, in the view model's scope.
        AppUtils.launchCoroutine(viewModel.scope, Dispatchers.IO, block = { viewModel.loadSurveyInstance(id) })
    }

    companion object {
        /** source: where the listing was opened from (e.g. "alert_bar"); from: the hosting screen. */
        @JvmStatic
        fun newInstance(source: String, from: String) = SurveyListingFragment().apply {
            arguments = Bundle().apply {
                putString("source", source)
                putString("from", from)
            }
        }
    }
}
