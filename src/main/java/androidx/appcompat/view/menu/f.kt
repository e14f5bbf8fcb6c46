package androidx.appcompat.view.menu

import android.view.ViewTreeObserver
import app.ui.adapter.CelebrationViewHolder

/**
 * Own global layout listeners that R8 merged into this class, by [kind]. Kind 7 (PeopleListAdapter's celebration
 * card): once laid out, the card takes its share of the list's width, one of the adapter's span count across.
 */
class f(private val owner: Any?, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (kind != 7) return
        val holder = owner as CelebrationViewHolder
        val container = holder.binding.itemContainer
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val spans = holder.position
        if (spans <= 0 || holder.parent.width == 0) return
        container.layoutParams = container.layoutParams.apply { width = holder.parent.width / spans }
    }
}
