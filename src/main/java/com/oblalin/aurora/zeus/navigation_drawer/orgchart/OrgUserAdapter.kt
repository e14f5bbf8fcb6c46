package com.oblalin.aurora.zeus.navigation_drawer.orgchart

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** The org chart's user list; its host loads a user's managers and reports when a row asks for them. */
class OrgUserAdapter {
    interface LoadChildParentClickInterface {
        fun handleUserLoadClicked(
            emailAddress: String, requestData: Int, results: ArrayList<*>, parentNodePosition: Int,
            linearLayoutManager: LinearLayoutManager, isMultipleItemSelected: Boolean, userLocation: View?
        )
    }
}
