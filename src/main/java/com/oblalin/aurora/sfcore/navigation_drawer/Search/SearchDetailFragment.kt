/*
 * Shows one search's results as swipeable tabs. The quoted argument becomes the title without its
 * outer quotes. A ViewPager2 builds one result fragment per position, and each fragment gets the
 * same search string. TabLayoutMediator titles the tabs from tabTitles by position. On a first
 * creation only, a non-blank search is saved as a recent search off the main thread.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.click.DispatchClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.globalsearchfiles.content.GlobalSearchContentFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import com.simpplr.cb.softbanksbgi.R
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The results of one search (b1), the "searchString" argument, in tabs (people, questions, content, sites, files); its back control closes it (DispatchClickListener 14). The search is kept as a recent search. */
class SearchDetailFragment : Fragment() {
    /**
     * Each index is both a tab title and the position that createFragment maps to a results page.
     * Reordering here means reordering the when below, and the array size sets the tab count.
     */
    val tabTitles = intArrayOf(R.string.navigation_people, R.string.navigation_questions, R.string.common_content, R.string.navigation_sites, R.string.m7_search_files)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.m6_search_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val searchString = arguments?.getString("searchString").orEmpty()
        view.findViewById<View>(R.id.searchBack).setOnClickListener(DispatchClickListener(this, 14))
        // trim only strips leading and trailing quote characters: "\"q4 plan\"" shows as q4 plan,
        // while quotes inside stay.
        view.findViewById<TextView>(R.id.searchTitle).text = searchString.trim('"')
        val pager = view.findViewById<ViewPager2>(R.id.searchPager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles.size
            // Positions 2 and 3 both fall to the content results page. Only position 3 adds
            // searchForType "Site", so position 2 searches content with no type.
            override fun createFragment(position: Int): Fragment =
                when (position) {
                    0 -> GlobalSearchPeopleFragment()
                    1 -> GlobalSearchQuestionFragment()
                    4 -> GlobalSearchFilesCommonFragment()
                    else -> GlobalSearchContentFragment()
                }.apply { arguments = Bundle().apply {
                    putString("searchString", searchString)
                    if (position == 3) putString("searchForType", "Site")
                } }
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.searchTabs), pager) { tab, position -> tab.setText(tabTitles[position]) }.attach()
        // The savedInstanceState check stops a rotation or restore from saving the same search
        // again. The write runs on the IO dispatcher inside the fragment's lifecycleScope.
        if (savedInstanceState == null && searchString.isNotBlank()) lifecycleScope.launch(Dispatchers.IO) {
            AppDataRepository().saveRecentSearch(Recent_search(searchString.trim('"'), "text", null, System.currentTimeMillis()))
        }
    }
}
