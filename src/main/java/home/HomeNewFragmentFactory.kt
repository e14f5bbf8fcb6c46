/*
 * Shows a home as a full-size vertical list whose rows arrive one at a time from the home view
 * model. Each update is stored by its row number in a sorted map, and the whole sorted list goes
 * to the adapter on every update, so rows appear in row order whatever order they load in. The
 * siteId argument picks which home loads and is passed on when a tile's show-all list opens. Item
 * clicks open a show-all fragment, a content detail or a profile.
 */
package home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.DeviceConfig
import app.zeus.ZeusHomeViewModel
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import home.adapter.HomeAdapter
import links.LinkTarget
import models.ShowAllData
import retrofit2.a_2
import java.util.TreeMap

/** The home tab of the bottom bar (b2; "siteId": the site's home, "" the global one): its tiles, each shown once loaded. */
class HomeNewFragmentFactory : BaseFragment(), IRecyclerViewClickListener, SharedPostSpan.SharedSpanClickInterface {
    var recyclerView: RecyclerView? = null
    var adapter: HomeAdapter? = null
    /**
     * Keyed by row number: rows 3 then 1 arriving show as 1, 3, and a second update for row 3
     * replaces the first.
     */
    private val shown = TreeMap<Int, HomeBaseModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ConstraintLayout(inflater.context)
        val list = RecyclerView(inflater.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
        }
        root.addView(list)
        // The fragment serves as both the click listener and the shared-post listener; the root
        // layout goes to the adapter too.
        adapter = HomeAdapter(this, this, null, root).also { list.adapter = it }
        recyclerView = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[ZeusHomeViewModel::class.java]
        // Observed with the view's lifecycle owner, so updates reach only the current view.
        viewModel.updates.observe(viewLifecycleOwner) { (row, section) ->
            shown[row] = section
            // A fresh list each time, so the adapter gets a snapshot rather than the map's live
            // values.
            adapter?.setData(ArrayList(shown.values))
        }
        // A missing siteId argument is passed as null.
        viewModel.load(arguments?.getString("siteId"))
    }

    /** A tile's "show all" opens its list in the home's container; an item opens its detail screen. */
    override fun onItemClick(itemObject: Any?) {
        if (itemObject is ShowAllData) {
            val data = Bundle().apply { putString("id", itemObject.id); putString("title", itemObject.title); putString("type", itemObject.variant) }
            // The show-all fragment is built from the tile's type, the site and the bundle, then
            // added over the home's container under its class name.
            val showAll = a_2.n(itemObject.type, arguments?.getString("siteId"), data, itemObject.variant)
            DeviceConfig.addFragment(requireActivity(), showAll, R.id.container_layout, showAll.javaClass.simpleName)
        } else if (itemObject is ContentEntity && !itemObject.isShowMore) {
            val type = itemObject.type.orEmpty()
            val contentType = com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All.contentTypeOf(type)
            // The content id falls back to contentId when id is null.
            startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", contentType)
                .putExtra("showApprovreject", false).putExtra("title", itemObject.title).putExtra("contentId", itemObject.id ?: itemObject.contentId))
        } else if (itemObject is PeopleItem) {
            // A person opens the profile screen, using id when peopleId is null.
            startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "OtherProfile").putExtra("peopleId", itemObject.peopleId ?: itemObject.id))
        }
    }

    /** The home's rows show no shared-post links. */
    override fun onSharedPostClick(sharedPostSpanClick: LinkTarget) {}

    /**
     * newInstance is where siteId and siteName become arguments; onViewCreated and onItemClick
     * read siteId back from them.
     */
    companion object {
        @JvmStatic
        fun newInstance(siteId: String?, siteName: String?) = HomeNewFragmentFactory().apply {
            arguments = Bundle().apply {
                putString("siteId", siteId)
                putString("siteName", siteName)
            }
        }
    }
}
