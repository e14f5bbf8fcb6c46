package profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** Row of layout profile_redesign_profilefields_item: a field's label, value and action icon. */
class ProfileFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.label)
    val value: TextView = view.findViewById(R.id.value)
    val action: ImageView = view.findViewById(R.id.action)
}
