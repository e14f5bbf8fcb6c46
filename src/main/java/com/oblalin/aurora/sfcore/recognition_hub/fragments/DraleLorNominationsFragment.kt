/*
 * Shows the nominations for one delegate award instance in a swipe-to-refresh list. It lets the
 * user skip the award, pick nominees, and then either award them here or move on to the delegate
 * award screen. A DelegateItem read from the arguments is handed to the activity-scoped
 * GiveAwardViewModel, and everything after that goes through the view model. Clicks call skip,
 * awardNominees or refresh, and LiveData observers feed nominations, selection, loading, refresh
 * and error state back into the list and binding. Results leave through the two listener
 * interfaces the host activity must implement.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import binding.NominationsFragmentBinding

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.IRecognitionNominationListener
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import adapter.NominationsAdapter
import scroll.NominationsScrollListener

import session.SessionManager

import viewmodel.GiveAwardViewModel

class DraleLorNominationsFragment : BaseFragment(), IRecyclerViewClickListener<Any>,
    ExpandCollapseTextView.LinksClickInterface {
    /**
     * Scoped to the activity, not the fragment, so any fragment of the same activity asking for
     * GiveAwardViewModel shares this instance and its state.
     */
    val viewModel: GiveAwardViewModel by lazy {
        ViewModelProvider(requireActivity())[GiveAwardViewModel::class.java]
    }
    lateinit var binding: NominationsFragmentBinding
    var nominationsAdapter: NominationsAdapter? = null
    /**
     * Taken from the view model's current delegate item in onCreateView and used as the refresh
     * key and the voters-screen extra; null when no item was set.
     */
    var nominationInstanceId: String? = null
    var scrollListener: NominationsScrollListener? = null
    var isLoadingPage: Boolean = false
    var awardListener: IGiveDraleLorAwardListener? = null
    var nominationListener: IRecognitionNominationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts are unchecked: a host that does not implement IGiveDraleLorAwardListener and
        // IRecognitionNominationListener makes attach throw ClassCastException.
        awardListener = context as IGiveDraleLorAwardListener
        nominationListener = context as IRecognitionNominationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NominationsFragmentBinding.inflate(inflater, container, false).also { b ->
            b.viewModel = viewModel
            b.lifecycleOwner = viewLifecycleOwner

            b.themeColors = SessionManager.getBrandColor()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        nominationsAdapter = NominationsAdapter(this, viewModel)
        binding.recyclerView.adapter = nominationsAdapter
        binding.swipeRefresh.setColorSchemeColors(SessionManager.getBrandColor())
        viewModel.setDelegateItem(
            arguments?.let {
                // From Android 13 the typed getParcelable overload is used; older versions use the
                // untyped call with a safe cast, so a value of another type becomes null instead
                // of throwing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("delegateItem", DelegateItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("delegateItem") as? DelegateItem
                }
            }
        )
        nominationInstanceId = viewModel.currentDelegateItem()?.id
        // Only a frequency equal to MONTHLY, ignoring letter case, picks the monthly label; any
        // other value, including a null item or frequency, gets the quarter label.
        binding.skipButton.text =
            if ("MONTHLY".equals(viewModel.currentDelegateItem()?.frequency, true)) {
                getString(R.string.recognition_hub_skip_month_award)
            } else {
                getString(R.string.recognition_hub_skip_quater_award)
            }
        context?.let {
            // Stays hidden until the selectedUserList observer sees at least one picked user, and
            // hides again when the selection empties.
            binding.showNext = false
            val isFromViewStatus = viewModel.delegateItem?.isFromViewStatus ?: false
            binding.nextButton.text =
                if (isFromViewStatus) it.getString(R.string.recognition_hub_award_now)
                else it.getString(R.string.common_next)
        }
        binding.skipButton.setOnClickListener {
            // Skip logic
            viewModel.skip(
                { nominationListener?.nominationDone(viewModel.nominationInstanceId) },
                { errorMsg -> showError(errorMsg) }
            )
        }
        // When isFromViewStatus is true the nominees are awarded and the host is told through
        // awardPostedDone; otherwise, including when no delegate item is set, the click only
        // navigates to the delegate award screen.
        binding.nextButton.setOnClickListener {
            if (viewModel.delegateItem?.isFromViewStatus == true) viewModel.awardNominees(
                { awardListener?.awardPostedDone(1, viewModel.delegateItem, false) }, { errorMsg -> showError(errorMsg) }
            ) else findNavController().navigate(
                R.id.action_draleLorNominationsFragment_to_delegateNominatedAwardFragment
            )
        }
        scrollListener =
            NominationsScrollListener(this,
                layoutManager = binding.recyclerView.layoutManager)
        binding.recyclerView.addOnScrollListener(scrollListener!!)
        // Pull-to-refresh asks for a full reset, while the initial load below keeps isFullReset
        // false.
        binding.swipeRefresh.setOnRefreshListener { refreshNominations(true, true) }
        // Fetch Nominations
        viewModel.nominations.observe(viewLifecycleOwner) { nominations ->
            nominationsAdapter?.setNominations(nominations)
        }
        viewModel.selectedUserList.observe(viewLifecycleOwner) { picked -> binding.showNext = !picked.isNullOrEmpty() }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.recyclerView.isClickable = false
            } else {
                isLoadingPage = false
                binding.recyclerView.isClickable = true
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            showError(errorMsg)
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefresh.isRefreshing = isRefreshing
        }
        // Empty-view visibility is not applied to a view here; it is forwarded to the view model's
        // setShowTabs.
        viewModel.emptyViewVisibility.observe(viewLifecycleOwner) { visibility ->
            viewModel.setShowTabs(visibility)
        }
        // Load initial data
        refreshNominations(showLoader = true)
        return binding.root
    }

    private fun refreshNominations(isFullReset: Boolean = false, showLoader: Boolean = false) {
        // isRefreshing is set to the inverse of showLoader, so both calls in this class, which
        // pass showLoader true, set it to false before refresh runs; a null instance id is sent as
        // an empty string.
        viewModel.isRefreshing.value = !showLoader
        viewModel.refresh(
            nominationInstanceId ?: "",
            isFullReset
        )
    }

    override fun onItemClick(model: Any?) {
        // Unchecked cast: a null model or any type other than PeopleItem throws ClassCastException
        // before the voters screen opens.
        val item = model as PeopleItem
        startActivity(
            Intent(activity, NominationVotersActivity::class.java)
                .putExtra("nomineeItem", item)
                .putExtra("nominationInstanceId", nominationInstanceId)
        )
    }

    override fun clickedLink(link: String?, type: Int) {}
}
