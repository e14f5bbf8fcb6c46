/*
 * Shows a full list of DelegateItem award entries that first come from the "award_list" argument
 * and are then replaced by what the GiveAwardViewModel publishes. onCreate seeds the view model's
 * awardListData from that argument, onCreateView builds the RecyclerView and adapter from the same
 * list, and registerObservers keeps the adapter in step with manageAwardList and totalCount.
 * Nominate, personalize and bottom-sheet actions start other activities through one launcher,
 * whose results reach handleDelegateResult and lead to a refetch. Skipping goes straight to the
 * view model, and its skipAwardResult message comes back as a tick toast.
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.ManageAwardListAdapter
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.binding.FragmentManageAwardListShowAllBinding
import app.helpers.AppUtils
import network.NetworkUtils
import okio.v
import session.SessionManager
import viewmodel.GiveAwardViewModel
import java.util.ArrayList

class ManageAwardListShowAllFragment :
    BaseFragment(),
    IManageAwardListener,
    IRecyclerViewClickListener {

    /**
     * Filled in onCreate from the arguments; it stays null when there are no arguments or no
     * "award_list" entry, and onCreateView then hands the adapter an empty list.
     */
    private var awardList: ArrayList<DelegateItem>? = null

    private var adapter: ManageAwardListAdapter? = null
    private var binding: FragmentManageAwardListShowAllBinding? = null
    /**
     * Built on first use, which is onCreate when arguments exist and otherwise onCreateView.
     */
    private val viewModel by lazy { app.contenttab.ContentTabLazyProvider(this, 19)() as GiveAwardViewModel }

    /**
     * Registered as a property initializer, so it runs while the fragment is constructed, before
     * it is created, as the Activity Result API requires; all three launch paths share it.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        result?.let { handleDelegateResult(it) }
    }

    /**
     * Acts only on RESULT_OK with data. A missing "status" extra reads as 3, so it still
     * refetches, for example; status 2 first shows the award toast with the returned item, and any
     * other status does nothing.
     */
    fun handleDelegateResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let { data ->
                val status = data.getIntExtra("status", 3)
                // On API 33 and up the typed lookup is used; below it, the safe cast leaves
                // delegateItem null when the extra is absent or not a DelegateItem.
                val delegateItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra(
                        "delegateItem",
                        DelegateItem::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") data
                        .getParcelableExtra<Parcelable>("delegateItem") as? DelegateItem
                }
                when (status) {
                    2 -> {
                        showAwardToast(
                            isAward = true, delegateItem = delegateItem
                        )
                        // Same refetch as the swipe refresh; its results arrive through the
                        // observers in registerObservers.
                        viewModel.fetchAwardList("", false, false)
                    }
                    // A nomination skipped by its judge (NominationDetailsActivity) leaves the list too.
                    3 -> viewModel.fetchAwardList("", false, false)
                }
            }
        }
    }

    /**
     * The defaults suit the award toast: no tick, empty message. Nothing is shown without a
     * context, and binding must still be set, since it is dereferenced with !!.
     */
    private fun showAwardToast(
        showTick: Boolean = false,
        message: String = "",
        isAward: Boolean = false,
        delegateItem: DelegateItem? = null
    ) {
        context?.let {
            v.T(
                showTick,
                it,
                binding!!.awardToast.rootView,
                binding!!.awardToast.tickImage,
                binding!!.awardToast.tvToastMsg,
                message,
                isAward,
                delegateItem
            )
        }
    }

    /**
     * Does nothing while the fragment has no context.
     */
    override fun onClickOfMenuItem(item: DelegateItem?) {
        context?.let {
            v.S(item, this@ManageAwardListShowAllFragment, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model's awardListData is left as it was.
        arguments?.let {
            awardList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("award_list", DelegateItem::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableArrayList("award_list")
            }
            it.getString("param2")
            // Puts the passed list into the view model before any view or observer exists.
            viewModel.awardListData.value = awardList
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DataBindingUtil.inflate<FragmentManageAwardListShowAllBinding>(
            inflater,
            R.layout.fragment_manage_award_list_show_all,
            container,
            false
        )
        binding = b
        // Binding variable read by the layout, taken from the session.
        b.primaryColor = SessionManager.getPrimaryColor()
        binding!!.lifecycleOwner = this

        // Initialize LayoutManager
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        adapter = ManageAwardListAdapter(this)
        binding!!.recyclerView.adapter = adapter
        // The adapter starts with the argument list; the manageAwardList observer replaces it once
        // the view model emits.
        adapter?.setItems(awardList ?: ArrayList())
        arguments?.let { arg ->
            adapter?.items?.let {
                val itemCount = it.size
                // Scrolls only for a notification launch with a position other than -1 that does
                // not exceed the item count: with 5 items, position 3 scrolls, position 6 does
                // not. A missing NOTIFICATION_POSITION reads as 0.
                if (arg.getBoolean("comingFromNotification")
                    && arg.getInt("NOTIFICATION_POSITION") != -1
                    && itemCount >= arg.getInt("NOTIFICATION_POSITION")
                ) {
                    layoutManager
                        .scrollToPosition(
                            arg.getInt("NOTIFICATION_POSITION")
                        )
                }
            }
        }

        // The spinner started here is stopped only by the totalCount observer.
        binding!!.swipeRefresh.setOnRefreshListener {
            viewModel.fetchAwardList("", false, false)
        }

        registerObservers()

        return binding!!.root
    }

    /**
     * Called from every onCreateView; binding to viewLifecycleOwner drops these observers when the
     * view is destroyed, so they never pile up.
     */
    private fun registerObservers() {
        viewModel.manageAwardList.observe(
            viewLifecycleOwner,
            Observer { list: ArrayList<DelegateItem>? ->
                if (list == null) {
                    return@Observer
                }
                // An empty list still replaces the adapter's items, but notifyDataSetChanged is
                // skipped for it here.
                adapter!!.setItems(list)

                if (list.isNotEmpty()) {
                    adapter!!.notifyDataSetChanged()
                }
            })
        viewModel
            .totalCount
            .observe(
                viewLifecycleOwner,
                Observer { itemCount: Int? ->
                    if (itemCount == null) {
                        return@Observer
                    }
                    // Any non-null count, including 0, redraws the list and ends the
                    // pull-to-refresh spinner.
                    adapter!!.notifyDataSetChanged()
                    binding!!.swipeRefresh.isRefreshing = false
                })
        viewModel.skipAwardResult.observe(
            viewLifecycleOwner,
            Observer { message: String? ->
                if (message == null) {
                    return@Observer
                }
                // Non-null skip results are shown as a toast with the tick.
                showAwardToast(showTick = true, message = message)
            })
    }

    override fun showAllAwardsList(data: Any?) {
    }

    override fun showAllColleaguesList(data: Any?) {
    }

    override fun onTeamMateClick(peopleItem: PeopleItem) {
    }

    /**
     * The false flag picks the plain award intent; openPersonalizeAwardFlow passes true. When
     * getAwardIntent returns null, nothing is launched.
     */
    override fun onNominate(awardItem: DelegateItem?, currentPosition: Int, typeOfAward: String) {
        this.activity?.let {
            val intent = AppUtils.getAwardIntent(it, awardItem, false)
            intent?.let { activityResultLauncher.launch(it) }
        }
    }

    override fun onClickViewAward(userId: String?) {
    }

    override fun skipAward(awardItem: DelegateItem?, position: Int, typeOfAward: String) {
        // Offline, no skip request is made; otherwise the outcome returns through skipAwardResult.
        if (NetworkUtils.isNetworkConnected()) {
            viewModel.skipAward(awardItem)
        } else {
            showNetworkError()
        }
    }

    override fun giveRecognitionPeer() {
        //NA In this fragment
    }

    override fun openPersonalizeAwardFlow(awardItem: DelegateItem?, position: Int) {
        this.activity?.let {
            val intent = AppUtils.getAwardIntent(it, awardItem, true)
            intent?.let { activityResultLauncher.launch(it) }
        }
    }

    override fun clickOnNominateColleagueBtn(awardItem: DelegateItem?) {
    }

    /**
     * Only BottomSheetListItem clicks launch anything, and only while a context exists.
     */
    override fun onItemClick(item: Any?) {
        context?.let {
            if (item is BottomSheetListItem) {
                val intent = AppUtils.getBottomSheetItemIntent(it, item)
                intent?.let { activityResultLauncher.launch(it) }
            }
        }
    }

    override fun onAwardClick(awardDetail: AwardDetail) {
    }

    override fun showAllManageAward(delegateItems: ArrayList<DelegateItem>, type: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
