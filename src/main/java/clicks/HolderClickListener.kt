package clicks

import android.view.View
import homeholders.CarouselViewHolder

/** The carousel's left arrow (kind 12): steps back one item. */
class HolderClickListener(val holder: CarouselViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = holder.step(-1, holder.binding.recyclerViewCarousal.adapter?.itemCount ?: 0)
}
