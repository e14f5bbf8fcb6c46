/*
 * Lists new hires or celebrations in full. The ShowAllHireViewModel is resolved before the adapter
 * because the adapter's source reads the model's people list. Error and loaded data go to
 * HireAndCelebrationResultHandler kinds 0 and 1, and loadPeople then starts with the "param1"
 * kind. The fragment is the adapter's click listener, so a tapped PeopleItem opens that person's
 * profile.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contenttab.ContentTabLazyProvider
import app.showall.HireAndCelebrationResultHandler
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import contentlist.ContentListAdapter
import observers.ObserverWrapper
import pages.ShowAllHireViewModel

/** New hires or celebrations shown in full ("param1": 0 celebrations, 1 new hires); its view model comes through ContentTabLazyProvider kind 27; a tapped person opens their profile. */
class HireAndCelebrationFragment : BaseFragment(), IRecyclerViewClickListener {
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 27))
    var adapter: ContentListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_simple_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelLazy.value as ShowAllHireViewModel
        // The source is a lambda, so the adapter reads viewModel.people at the moment it asks
        // rather than keeping the list it saw here.
        adapter = ContentListAdapter(this, 2).also { it.source = { viewModel.people } }
        (view as RecyclerView).layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
        viewModel.peopleError.observe(viewLifecycleOwner, ObserverWrapper(0, HireAndCelebrationResultHandler(this, 0)))
        viewModel.peopleLoaded.observe(viewLifecycleOwner, ObserverWrapper(1, HireAndCelebrationResultHandler(this, 1)))
        // Both missing arguments and a missing "param1" give 0, since Bundle.getInt returns 0 for
        // an absent key.
        viewModel.loadPeople(arguments?.getInt("param1") ?: 0)
    }

    override fun onItemClick(itemObject: Any?) {
        // Taps on anything but a PeopleItem are ignored; peopleId is used when present, otherwise
        // id.
        if (itemObject is PeopleItem) HomeFragment.openProfile(requireContext(), itemObject.peopleId ?: itemObject.id)
    }
}
