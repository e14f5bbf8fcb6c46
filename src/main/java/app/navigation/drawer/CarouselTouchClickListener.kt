package app.navigation.drawer

import android.view.View
import app.favourites.ui.QuestionDetailAdapter

// kind 5: a favourite video row (owner the adapter, value the row's position) is reported to the adapter's item listener
class CarouselTouchClickListener(private val owner: Any, private val value: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> (owner as QuestionDetailAdapter).listener?.onItemClick(null, v, value, value.toLong())
        }
    }
}
