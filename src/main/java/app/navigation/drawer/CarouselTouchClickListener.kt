package app.navigation.drawer

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.favourites.ui.QuestionDetailAdapter
import holders.CarouselViewHolder

// kind 5: a favourite video row (owner the adapter, value the row's position) is reported to the adapter's item listener
// kind 0: a b2 drawer item (owner the drawer's adapter, value its icon) closes the drawer and opens its screen
// kind 13: the carousel's right arrow (owner its row, value the item count) steps it on by one item
class CarouselTouchClickListener(private val owner: Any, private val value: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as NavigationDrawerAdapter
                adapter.m_layout?.closeDrawer(androidx.core.view.GravityCompat.START)
                (adapter.navigateListener as com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner).onNavigationItemClick(value)
            }
            5 -> (owner as QuestionDetailAdapter).listener?.onItemClick(null, v, value, value.toLong())
            13 -> {
                val row = owner as CarouselViewHolder
                row.firstVisibleItem = (row.binding.recyclerViewCarousal.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val next = row.firstVisibleItem + 1
                if (next < value) {
                    row.firstVisibleItem = next
                    row.binding.recyclerViewCarousal.smoothScrollToPosition(next)
                    row.binding.arrowLeft.visibility = View.VISIBLE
                    if (next == value - 1) {
                        row.binding.arrowRight.visibility = View.INVISIBLE
                        row.binding.arrowLeft.requestFocus()
                    }
                }
            }
        }
    }
}
