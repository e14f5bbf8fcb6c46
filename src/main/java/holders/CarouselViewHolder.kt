package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.CarouselBinding

/** The home carousel's row; [firstVisibleItem] is the item the arrows step from. */
class CarouselViewHolder(val binding: CarouselBinding) : RecyclerView.ViewHolder(binding.root) {
    var firstVisibleItem: Int = 0
}
