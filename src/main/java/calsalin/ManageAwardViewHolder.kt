/*
 * Holds a manage-award row's binding with its listener and context; the Picasso and parent
 * arguments are accepted but not kept as properties.
 */
package calsalin

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManageAwardBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

class ManageAwardViewHolder(val binding: ManageAwardBinding, val callback: IManageAwardListener, val context : Context, picasso : Picasso?, parent : RecyclerView) : RecyclerView.ViewHolder(binding.root)
