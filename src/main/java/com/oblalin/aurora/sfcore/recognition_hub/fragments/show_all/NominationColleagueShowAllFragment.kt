/*
 * Shows a full list of nomination DelegateItems passed in through the constructor, then kept
 * current from the view model's nominationList. onCreateView builds the adapter once per instance,
 * gives it the constructor list, may scroll, sets up swipe refresh and starts observing. The
 * nominate button opens CollegueNominationActivity through the launcher, and handleActivityResult
 * shows a nomination-made toast and refetches when the result status is 2. Most of the listener
 * methods here have empty bodies.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.NominationAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.binding.FragmentNominationColleagueShowAllBinding
import okio.v
import viewmodel.GiveAwardViewModel
import java.util.ArrayList

/**
 * items is the list to show. scrollPosition is applied only when scrollToPosition is true. A
 * fragment that the system makes again starts with none, and the view model's list fills it.
 */
class NominationColleagueShowAllFragment(
    private val items: ArrayList<DelegateItem> = ArrayList(),
    private val scrollPosition: Int = -1,
    private val scrollToPosition: Boolean = false,
) : BaseFragment(),
    IRecyclerViewClickListener<DelegateItem?>,
    IManageAwardListener {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var binding: FragmentNominationColleagueShowAllBinding? = null
    private val viewModel by lazy { app.contenttab.ContentTabLazyProvider(this, 20)() as GiveAwardViewModel }

    private var adapter: NominationAdapter? = null
    private var needsRefresh: Boolean = false

    /**
     * A property initializer, so registration happens before the fragment is created; only
     * clickOnNominateColleagueBtn launches it.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleActivityResult(result) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentNominationColleagueShowAllBinding.inflate(
            inflater,
            container,
            false
        )
        // Ties data-binding updates to the view's lifecycle rather than the fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        val mLayoutManager1 = LinearLayoutManager(context) // Initialize LayoutManager
        binding!!.recyclerView.setLayoutManager(mLayoutManager1)
        // The adapter is built once per fragment instance and needs a context, and each new view's
        // list is given it. Without a context, no adapter is set.
        if (adapter == null) {
            context?.let { ctx ->
                adapter = NominationAdapter(ctx, this@NominationColleagueShowAllFragment, isShowAll = true)
            }
        }
        binding!!.recyclerView.setAdapter(adapter)
        // Each new view starts from the constructor list; LiveData then hands the new
        // nominationList observer the latest value, if there is one, which replaces it.
        adapter?.setItems(items)
        adapter?.items?.size?.let { count ->
            if (scrollToPosition && scrollPosition != -1 && count >= scrollPosition) {
                mLayoutManager1.scrollToPosition(scrollPosition)
            }
        }
        // When the flag is set, the next view starts with the refresh spinner off and the flag
        // cleared.
        if (needsRefresh) {
            binding!!.swipeRefresh.setRefreshing(false)
            needsRefresh = false
        }
        binding!!.swipeRefresh.setOnRefreshListener {
            viewModel.fetchAwardList("", false, false)
        }
        observeViewModel()
        return binding!!.root
    }

    private fun observeViewModel() {
        // The adapter may be null when no context was available, so updates are then dropped.
        viewModel.nominationList.observe(viewLifecycleOwner, Observer { timelineDto: ArrayList<DelegateItem> ->
            adapter?.setItems(
                timelineDto
            )
        })
        viewModel
            .totalCount
            .observe(
                viewLifecycleOwner,
                Observer { itemCount: Int? ->
                    if (itemCount == null) {
                        return@Observer
                    }
                    // Any non-null count redraws the list and stops the swipe-refresh spinner;
                    // binding is null-checked since the view may be gone.
                    adapter?.notifyDataSetChanged()
                    binding?.swipeRefresh?.isRefreshing = false
                })
    }

    // Handle activity result
    fun handleActivityResult(result: ActivityResult) {
        // Non-OK results are ignored. A missing "status" reads as 3, which, like every value but
        // 2, does nothing here.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        data?.let {
            val status = it.getIntExtra("status", 3)
            val delegateItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Reads the same "nominationItem" key that clickOnNominateColleagueBtn sends;
                // below API 33 the safe cast gives null for a missing or foreign extra.
                it.getParcelableExtra("nominationItem", DelegateItem::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>("nominationItem") as? DelegateItem
            }
            if (status == 2) {
                // The message falls back to an empty award name when the item or its award is
                // null, and the toast is skipped without a context.
                context?.let { ctx ->
                    v.T(
                        false, ctx,
                        binding!!.awardToast.rootView,
                        binding!!.awardToast.tickImage, binding!!.awardToast.tvToastMsg,
                        ctx.getString(com.simpplr.cb.softbanksbgi.R.string.i28_nomination_made, delegateItem?.award?.awardName ?: ""), true, delegateItem
                    )
                }
                viewModel.fetchAwardList("", false, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view is not held; later binding!! uses would
        // throw until the next onCreateView.
        binding = null
    }

    override fun clickOnNominateColleagueBtn(awardItem: DelegateItem?) {
        // A null item, or no context, starts nothing; the activity's result comes back to
        // handleActivityResult.
        if (awardItem != null) {
            context?.let { ctx ->
                val intent = Intent(ctx, CollegueNominationActivity::class.java)
                intent.putExtra("nominationItem", awardItem)
                activityResultLauncher.launch(intent)
            }
        }
    }

    override fun giveRecognitionPeer() {
    }

    override fun onItemClick(item: DelegateItem?) {
        item as DelegateItem
    }

    override fun onTeamMateClick(peopleItem: PeopleItem) {
    }

    override fun onAwardClick(awardDetail: AwardDetail) {
    }

    override fun onNominate(awardItem: DelegateItem?, currentPosition: Int, typeOfAward: String) {
    }

    override fun onClickOfMenuItem(item: DelegateItem?) {
    }

    override fun skipAward(awardItem: DelegateItem?, position: Int, typeOfAward: String) {
    }

    override fun onClickViewAward(userId: String?) {
    }

    override fun showAllAwardsList(data: Any?) {
    }

    override fun showAllColleaguesList(data: Any?) {
    }

    override fun openPersonalizeAwardFlow(awardItem: DelegateItem?, position: Int) {
    }

    override fun showAllManageAward(delegateItems: ArrayList<DelegateItem>, type: Int) {
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
