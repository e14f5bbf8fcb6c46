/*
 * Lists a site's members in a RecyclerView. A TelmeLorViewModel from a local factory loads them
 * with loadSiteData, and its members LiveData replaces the local list and redraws every row. Each
 * PeopleViewHolder row reports taps through PeopleActions.onPersonClick, which indexes the same
 * list to open that person's profile.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import people.PeopleActions
import repository.SiteAboutRepository
import telmelor.PeopleViewHolder
import telmelor.TelmeLorViewModel

/** The site dashboard's members tab: the site's ("siteId", with its "access" and "memberCount") members through TelmeLorViewModel, a tap opening the person's profile. */
class SiteMembersFragment : Fragment(), PeopleActions {
    /**
     * The factory ignores modelClass and builds a TelmeLorViewModel on the content repository's
     * api. ViewModelProvider keeps that instance per fragment, so it survives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TelmeLorViewModel(SiteAboutRepository(app.api.ContentRepository.instance.api), f0_2()) as T
        })[TelmeLorViewModel::class.java]
    }
    /**
     * Shared by the adapter and onPersonClick, so a row's position is also its index here.
     */
    private val members = ArrayList<PeopleItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.sf_simple_list, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<PeopleViewHolder>() {
            override fun getItemCount() = members.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                PeopleViewHolder(this@SiteMembersFragment, LayoutInflater.from(parent.context).inflate(R.layout.m7_site_member_row, parent, false))
            override fun onBindViewHolder(holder: PeopleViewHolder, position: Int) {
                val person = members[position]
                holder.titleView.text = person.name
                holder.designationView.text = person.title
                holder.tagView.text = person.department
                holder.locationView.text = person.location
                // The divider line is hidden on the last row only; with 3 members, position 2
                // hides it.
                holder.lastLine.visibility = if (position == members.size - 1) View.GONE else View.VISIBLE
            }
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop with the view; a null reply or null
        // followerList leaves the list empty.
        viewModel.members.observe(viewLifecycleOwner) { info ->
            members.clear()
            members.addAll(info?.followerList.orEmpty())
            (view as RecyclerView).adapter?.notifyDataSetChanged()
        }
        val args = requireArguments()
        // Rebuilds a Latest row from the arguments the dashboard passes; a missing memberCount
        // reads as 0, and missing strings stay null.
        val site = Latest().apply { siteId = args.getString("siteId"); access = args.getString("access"); memberCount = args.getInt("memberCount") }
        // A null siteId is sent as the empty string.
        viewModel.loadSiteData(site.siteId.orEmpty(), "members", site)
    }

    override fun onPersonClick(position: Int) {
        // Ignores a position outside the current list, such as a tap that lands just after a
        // refresh shrank it.
        val person = members.getOrNull(position) ?: return
        // Uses id when peopleId is null.
        startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "OtherProfile").putExtra("peopleId", person.peopleId ?: person.id))
    }
}
