/*
 * Lets the user search people and tick who an award goes to, then hands the ticked people to the
 * hosting activity. Each search string goes to the activity-scoped GiveAwardViewModel, and every
 * peopleResults emission rebuilds the list. The choice is held in a map from peopleId to person,
 * taken from the activity-scoped SelectedUsersViewModel, so it outlives each new result list and
 * this fragment's view. A NOMINATION award switches the list to single choice, so at most one
 * person stays chosen.
 */
package com.oblalin.aurora.sfcore.recognition.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import selection.SelectedUsersViewModel
import viewmodel.GiveAwardViewModel

/**
 * Picks the people an award goes to ("delegate_item"; a nomination takes one person): search,
 * tick, then Next hands the chosen people to the host's flow. The choice survives new searches.
 */
class UserSelectionFragment : BaseFragment() {
    private var awardListener: IGiveDraleLorAwardListener? = null
    /**
     * Shared with the activity, keyed by peopleId; it is the only record of the choice, since the
     * ListView's checks are rebuilt with every result list.
     */
    private val selected by lazy { ViewModelProvider(requireActivity())[SelectedUsersViewModel::class.java].selectedUsers }
    /**
     * Mirrors the adapter's rows in order, so a click position indexes it directly.
     */
    private var shown: List<PeopleItem> = emptyList()
    private val viewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[GiveAwardViewModel::class.java] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and Next then does
        // nothing.
        awardListener = context as? IGiveDraleLorAwardListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_user_selection, container, false)
        val args = arguments ?: Bundle()
        // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
        // untyped call.
        val item = if (Build.VERSION.SDK_INT >= 33) args.getParcelable("delegate_item", DelegateItem::class.java)
        else @Suppress("DEPRECATION") args.getParcelable("delegate_item")
        // A missing item or any other award type gives multiple choice.
        val single = item?.award?.type == "NOMINATION"
        val list = root.findViewById<ListView>(R.id.userSelectionList)
        val next = root.findViewById<View>(R.id.userSelectionNext)
        list.choiceMode = if (single) AbsListView.CHOICE_MODE_SINGLE else AbsListView.CHOICE_MODE_MULTIPLE
        list.setOnItemClickListener { _, _, position, _ ->
            val person = shown[position]
            // A person without an id cannot be keyed, so they are left out of the selection map.
            val id = person.peopleId ?: return@setOnItemClickListener
            // In single mode the map is emptied first, so ticking B after A leaves only B.
            if (single) selected.clear()
            // The ListView has already toggled the row by the time this runs, so isItemChecked is
            // the row's new state.
            if (list.isItemChecked(position)) selected[id] = person else selected.remove(id)
            next.isEnabled = selected.isNotEmpty()
        }
        next.setOnClickListener {
            // An empty list goes as the suggested values; the people go in the map's iteration
            // order.
            awardListener?.openCompanyValueScreenOrSkipThis(false, ArrayList<Any>(), ArrayList<Any>(selected.values))
        }
        root.findViewById<EditText>(R.id.searchFilter).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Surrounding spaces are trimmed, and a null text searches with an empty string.
            override fun afterTextChanged(s: Editable?) = viewModel.searchPeople(s?.toString()?.trim() ?: "")
        })
        viewModel.peopleResults.observe(viewLifecycleOwner) { people ->
            shown = people.orEmpty()
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, shown.map { it.name ?: "" })
            // Ticks are restored from the map, so a person ticked before a new search shows as
            // ticked when they appear in the results again.
            shown.forEachIndexed { i, p -> list.setItemChecked(i, selected.containsKey(p.peopleId)) }
        }
        // The empty search fills the list before anything is typed.
        viewModel.searchPeople("")
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(isRecognizeFlow: Boolean, delegateItem: DelegateItem?) = UserSelectionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isRecognitionFlow", isRecognizeFlow)
                putParcelable("delegate_item", delegateItem)
            }
        }
    }
}
