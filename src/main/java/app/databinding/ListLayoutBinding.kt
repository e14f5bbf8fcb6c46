/*
 * Finds the list's recycler view once in the given root; the root must contain recyclerView, or
 * construction throws.
 */
package app.databinding

import android.view.View
import com.oblalin.aurora.zeus.views.CustomRecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The list part of layout/m3_question_layout. */
class ListLayoutBinding(@JvmField val root: View) {
    @JvmField val recyclerView: CustomRecyclerView = root.findViewById(R.id.recyclerView)
}
