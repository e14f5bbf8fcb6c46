package calsalin

import android.content.Context
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import contentlist.ContentListAdapter

/** The recognitions of the home's recognition activity tile ([isHome]: a row of the home). */
class RecentActivityAdapter(val context: Context?, val isHome: Boolean, listener: IRecyclerViewClickListener, kind: Int) :
    ContentListAdapter(listener, kind) {
    fun setActivities(list: List<Any?>) = setContentList(list)
}
