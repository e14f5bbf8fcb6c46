package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.simpplr.cb.softbanksbgi.R

/** The people directory with its search box. */
open class PeopleTabFragment : BaseCommonFragment() {
    var searchLayout: View? = null
    lateinit var searchInputBox: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_people_tab, container, false)
        searchLayout = root.findViewById(R.id.searchLayout)
        searchInputBox = root.findViewById(R.id.searchInputBox)
        return root
    }
}
