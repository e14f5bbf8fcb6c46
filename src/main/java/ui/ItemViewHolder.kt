/*
 * RecyclerView holder that keeps a row's ItemBinding and uses its root as the item view.
 */
package ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

class ItemViewHolder(val binding: ItemBinding, context: Context) :
    RecyclerView.ViewHolder(binding.root) {

}
