package com.oblalin.aurora.sfcore.globalsearchfiles.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.x0_2
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.utils.BaseFragment
import globalsearchpeople.GlobalSearchPeopleViewModel
import theme.ThemeUtils

/** The global search's people tab (b1) for the "searchString" argument; its view model comes through x0_2 kind 22. */
class GlobalSearchPeopleFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 22).invoke() as GlobalSearchPeopleViewModel }
    val rows = ResultRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.load(this, view, viewModel.people, viewModel.error, ::search, shown = { it }) {
            // One row per person found, name and title; a tap opens the profile.
            it.map { found ->
                val person = found as PeopleItem
                ResultRows.Row(person.name, person.title) { (person.id ?: person.peopleId)?.let { id -> ThemeUtils.openProfile(requireContext(), id) } }
            }
        }
    }

    private fun search() = viewModel.search(arguments?.getString("searchString").orEmpty())
}
