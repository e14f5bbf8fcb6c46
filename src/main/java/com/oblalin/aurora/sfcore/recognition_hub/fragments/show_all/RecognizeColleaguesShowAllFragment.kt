/*
 * Lists the colleagues passed in "colleagues_list" as two-line rows, name over title. A tapped
 * colleague goes to the activity when it implements IManageAwardListener. A missing argument gives
 * an empty list.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SimpleAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment

/**
 * All the colleagues the hub suggests recognising ("colleagues_list"): name and title; a tap hands
 * the colleague on to the hub screen (onTeamMateClick).
 */
class RecognizeColleaguesShowAllFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val colleagues: List<PeopleItem> = (if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelableArrayList("colleagues_list", PeopleItem::class.java)
            else @Suppress("DEPRECATION") arguments?.getParcelableArrayList<PeopleItem>("colleagues_list")).orEmpty()
        // The keys "name" and "title" are bound to text1 and text2 below; a null name or title
        // shows as blank.
        val rows = colleagues.map { mapOf("name" to it.name.orEmpty(), "title" to it.title.orEmpty()) }
        return ListView(requireContext()).apply {
            adapter = SimpleAdapter(context, rows, android.R.layout.simple_list_item_2, arrayOf("name", "title"), intArrayOf(android.R.id.text1, android.R.id.text2))
            // Rows were built from colleagues in the same order, so the position indexes it
            // directly; if the host does not implement the interface, the tap is ignored.
            setOnItemClickListener { _, _, position, _ -> (activity as? IManageAwardListener)?.onTeamMateClick(colleagues[position]) }
        }
    }
}
