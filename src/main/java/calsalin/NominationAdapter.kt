package calsalin

import android.content.Context
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import contentlist.ContentListAdapter

/** The open nominations of the home's nominations tile: at most [maxCount] unless [isShowAll]. */
class NominationAdapter(
    val context: Context, val owner: Any?, listener: IRecyclerViewClickListener,
    val isShowAll: Boolean, val isHome: Boolean, val maxCount: Int, kind: Int
) : ContentListAdapter(listener, kind) {
    fun setNominations(list: List<Any?>) = setContentList(if (isShowAll) list else list.take(maxCount))
}
