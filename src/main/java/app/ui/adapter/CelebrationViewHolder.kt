/*
 * Carries a celebration row's binding plus everything its bind step reads: click listener,
 * context, optional Picasso, parent list, demo flag and a position exposed to Java as
 * getSpanPosition.
 */
package app.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemHomeCelebrationAndHireBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class CelebrationViewHolder(val binding: ListItemHomeCelebrationAndHireBinding, val callback : IRecyclerViewClickListener, val context: Context, val picasso: Picasso?, val parent: RecyclerView, val demoEnabled : Boolean, @get:JvmName("getSpanPosition") val position : Int) :
    RecyclerView.ViewHolder(binding.root) {

}
