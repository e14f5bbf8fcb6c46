/*
 * Shows a searchable, refreshable list of awards backed by an activity-scoped
 * RecognitionViewModel. The view model holds the filtered list and the one-time events, and both
 * are observed per view. Choosing an award hands it to the host activity, which must be a
 * GiveRecognitionActivity because of the casts. Listeners on the search field, clear button and
 * list scrolling keep the keyboard, cursor and clear button in step. Awards are fetched only when
 * the view model has none yet.
 */
package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import adapters.AwardAdapter

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.utils.BaseFragment

import databinding.SelectAwardFragmentBinding

import app.recognition.RecognitionViewModel

import session.SessionManager

class SelectAwardFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! call is valid only between
     * those two calls.
     */
    private var binding: SelectAwardFragmentBinding? = null
    /**
     * Scoped to the activity, so the list and search state are shared with the host and survive
     * this fragment's view being recreated.
     */
    private val viewModel : RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RecognitionViewModel::class.java)
    }
    var adapter : AwardAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SelectAwardFragmentBinding
            .inflate(layoutInflater,
                container,
                false).apply {
                vm = viewModel
            }
        // Lets LiveData bound in the layout through vm follow the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search bar background must be a GradientDrawable. Its stroke is set to 1dp in the
        // session's primary color.
        binding!!.searchBar.background.let {
            (it as GradientDrawable).setStroke(resources.getDimension(R.dimen.dp_1).toInt(),SessionManager.getPrimaryColor())
        }

        binding!!.rvAwards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag on the list dismisses the keyboard and hides the cursor.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboardAndClearCursor(binding!!.searchFilter)
                }
            }
        })

        // Sets the view model's search text from shareVisible, using one string resource when it
        // is true and another when it is false.
        if (viewModel.shareVisible){
            viewModel.setSearchText(
                getString(R.string.recognition_select_award))
        } else {
            viewModel.setSearchText(
                getString(R.string.recognition_recognition_award))
        }

        // The adapter lives on the fragment, not the view. It is built once and only when a
        // context is available, and handed to each new view's list. A chosen award is passed as a
        // one-element list with an empty suggested-value list.
        if (adapter == null){
            context?.let {
                adapter = AwardAdapter(viewModel,it){ awardItem ->
                    (requireActivity() as GiveRecognitionActivity).openCompanyValueScreenOrSkipThis(true, ArrayList<Any>(), arrayListOf(awardItem))
                }
            }
        }
        binding!!.rvAwards.adapter = adapter

        binding!!.clear.setOnClickListener {
            viewModel.clearSearchText()
            hideKeyboardAndClearCursor(binding!!.searchFilter)
        }
        // Tapping the field shows the cursor and reveals the clear button.
        binding!!.searchFilter.setOnClickListener {
            binding!!.searchFilter.isCursorVisible = true
            if (binding!!.clear.visibility == View.GONE)
                binding!!.clear.visibility = View.VISIBLE
        }
        binding!!.back.setOnClickListener {
            hideKeyboardAndClearCursor(binding!!.searchFilter)
            (requireActivity() as GiveRecognitionActivity).closeScreen()
        }

        // The search action only dismisses the keyboard and returns true to consume the event. Any
        // other action returns false, so default handling still runs.
        binding!!.searchFilter.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (
                actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                hideKeyboardAndClearCursor(binding!!.searchFilter)
                return@OnEditorActionListener true
            }
            false
        })

        // On losing focus the cursor is hidden. The clear button is hidden only when the field is
        // empty or not focusable in touch mode, so a typed query keeps its clear button.
        binding!!.searchFilter.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus){
                    binding!!.searchFilter.isCursorVisible = false
                    if (
                        !binding!!.searchFilter.isFocusableInTouchMode
                        || binding!!.searchFilter.text.isNullOrEmpty() ){
                        binding!!.clear.visibility = View.GONE
                    }
                }
            }

        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // added again for each new one.
        viewModel.filteredAwardsLiveData.observe(viewLifecycleOwner, Observer {
            adapter!!.submitList(it)
        })

        viewModel.oneTimeLiveData.observe(viewLifecycleOwner, Observer {
            // Only OpenShareInFeedOverlay is acted on; it starts the host's share-in-feed flow.
            when(it){
                RecognitionViewModel.OneTimeUi.OpenShareInFeedOverlay -> {
                    (requireActivity() as GiveRecognitionActivity).openShareInFeedFlow()
                }
            }
        })

        // A null or empty list triggers fetchAwards(true). When the view is recreated and the view
        // model already holds awards, they are shown without a new request.
        val currentDataSet = viewModel.filteredAwardsLiveData.value
        if (currentDataSet.isNullOrEmpty()) {
            viewModel.fetchAwards(true)
        }


        // Pull-to-refresh calls fetchAwards(false), unlike the initial load, which passes true.
        binding!!.swipeRefresh.setOnRefreshListener {
            viewModel.fetchAwards(false)
        }

    }


}
