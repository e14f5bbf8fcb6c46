package com.oblalin.aurora.sfcore.home.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.DeviceConfig
import app.feed.FeedDialogs
import app.home.HomeViewModel
import app.settings.SettingsStore
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.simpplr.cb.softbanksbgi.R
import home.adapter2.HomeAdapter
import homemodels.HomeTileHeader
import links.LinkTarget
import retrofit2.a_2

/** The home tab of the bottom bar (b1; "siteId": the site's home, "" the global one): its rows, then its tiles; "show all" opens a row's list. */
class HomeFragment : BaseFragment(), IRecyclerViewClickListener, SharedPostSpan.SharedSpanClickInterface {
    lateinit var viewModel: HomeViewModel
    var homeAdapter: HomeAdapter? = null
    val siteId get() = arguments?.getString("siteId") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = DeviceConfig.resolveViewModel(this, RepositoryViewModelFactory("homeNewRepo", 0), HomeViewModel::class) as HomeViewModel
        viewModel.siteId = siteId
        val adapter = HomeAdapter(this, this, null, view as ConstraintLayout)
        homeAdapter = adapter
        view.findViewById<RecyclerView>(R.id.homeRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh.setOnRefreshListener { viewModel.fetchHome(true, true) }
        viewModel.modelUpdates.observe(viewLifecycleOwner) { (position, model) -> show(position, model) }
        // the tiles follow the rows that hold data, blank until each one's items arrive
        viewModel.firstUpdates.observe(viewLifecycleOwner) { (offset, tiles) ->
            adapter.setData(ArrayList(adapter.itemList.filter { it.isDataAvailable }.take(offset) + tiles))
        }
        viewModel.progressVisible.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }
        viewModel.errorEvents.observe(viewLifecycleOwner) { FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), it.first) }
        viewModel.fetchHome(false, true)
    }

    private fun show(position: Int, model: HomeBaseModel) {
        val adapter = homeAdapter ?: return
        if (position < adapter.itemList.size) adapter.updateItem(position, model)
        else if (position == adapter.itemList.size) adapter.setData(ArrayList(adapter.itemList + model))
    }

    /** A row's "show all" opens its list in the home's container (a people tile's, the people show all); a page category its pages; a content item (tile row or carousel slide) its detail screen; a person their profile. */
    override fun onItemClick(itemObject: Any?) {
        // a page categories tile's category lists its pages
        if (homeAdapter?.itemList?.any { it is HomeTileData && it.type.equals("page_categories", true) && it.items.orEmpty().any { c -> c === itemObject } } == true)
            return PageCategoryShowAllFragment.openPages(requireActivity(), itemObject as ContentEntity, siteId)
        if (itemObject is ContentEntity && !itemObject.isShowMore) openContent(requireContext(), itemObject.type, itemObject.contentId ?: itemObject.id, itemObject.siteId, itemObject.title)
        if (itemObject is HomeCarousalEntity) openContent(requireContext(), itemObject.type, itemObject.contentId ?: itemObject.id, itemObject.siteId, itemObject.title)
        if (itemObject is PeopleItem) openProfile(requireContext(), itemObject.peopleId ?: itemObject.id)
        if (itemObject !is HomeTileHeader) return
        // a celebrations (23) or new hires (22) tile opens the people show all on its tab
        if (itemObject.viewType == 22 || itemObject.viewType == 23) {
            startActivity(Intent(requireContext(), HomeShowAllActivity::class.java).putExtra("position", if (itemObject.viewType == 23) 0 else 1))
            return
        }
        val data = Bundle().apply {
            putString("id", itemObject.id)
            putString("title", itemObject.title)
            putString("type", itemObject.type)
        }
        // a links tile opens its links, a categories tile its categories, every other row its content
        val showAll = when (itemObject.viewType) {
            10 -> DynamicLinksTileShowAllFragment()
            11 -> SiteCategoryFragment()
            19 -> PageCategoryShowAllFragment()
            // the dashboard's own rows (must reads 14, popular 15, onboarding 16, events 5) are no tiles: their kind names the list
            else -> a_2.n(itemObject.viewType, siteId, data, itemObject.type ?: mapOf(14 to "must_read", 15 to "popular", 16 to "onboarding", 5 to "events")[itemObject.viewType])
        }
        if (showAll.arguments == null) showAll.arguments = Bundle().apply { putString("siteId", siteId); putString("filter", itemObject.type); putBundle("data", data) }
        app.device.DeviceConfig.addFragment(requireActivity(), showAll, R.id.container_layout, showAll.javaClass.simpleName)
    }

    override fun onSharedPostClick(sharedPostSpanClick: LinkTarget) {}

    companion object {
        /** Opens a content item's detail screen by its type (event, album, page, blog post). */
        fun openContent(context: Context, type: String?, contentId: String?, siteId: String?, title: String?) {
            val contentType = DetailActivity_All.contentTypeOf(type).ifEmpty { return }
            context.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("contentType", contentType).putExtra("contentId", contentId)
                .putExtra("siteid", siteId).putExtra("title", title).putExtra("showApprovreject", false))
        }

        /** Opens [peopleId]'s profile, the signed-in user's own as their self profile. */
        fun openProfile(context: Context, peopleId: String?) {
            if (peopleId.isNullOrEmpty()) return
            val intent = Intent(context, DetailActivity_All::class.java)
            if (peopleId.equals(SettingsStore.getPeopleId(), ignoreCase = true)) intent.putExtra("contentType", "SelfProfile")
            else intent.putExtra("peopleId", peopleId).putExtra("contentType", "OtherProfile")
            context.startActivity(intent)
        }
    }
}
