/*
 * Tracks the single pick as an index into choices, with -1 for none. All rows are redrawn whenever
 * the pick changes, so only the picked row shows checked.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** The choices of a profile awards filter; one at most is picked, and [onPicked] hears each pick (null: none). */
class FilterChoiceAdapter(private val choices: List<String>, private val onPicked: (String?) -> Unit) :
    RecyclerView.Adapter<FilterChoiceAdapter.Holder>() {
    private var picked = -1

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Unlike a tap, clearing does not call onPicked, so listeners keep the last reported value.
     */
    fun clearSelection() {
        picked = -1
        notifyDataSetChanged()
    }

    override fun getItemCount() = choices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.text = choices[position]
        holder.view.isChecked = position == picked
        holder.view.setOnClickListener {
            // The position is read at tap time. Tapping the picked row unpicks it: with row 2
            // picked, tapping row 2 sets -1 and reports null, and tapping row 0 then sets 0 and
            // reports choices[0].
            picked = if (picked == holder.bindingAdapterPosition) -1 else holder.bindingAdapterPosition
            notifyDataSetChanged()
            // getOrNull turns the -1 of no pick into null.
            onPicked(choices.getOrNull(picked))
        }
    }
}
