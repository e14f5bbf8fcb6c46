package listeners

import android.view.View
import homeholders.CarouselViewHolder

/** The carousel's right arrow (kind 6): steps on one item of [size]. */
class PositionClickListener(val holder: CarouselViewHolder, val size: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = holder.step(1, size)
}
