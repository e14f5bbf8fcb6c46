/*
 * Holds the views of one content-details row so a RecyclerView adapter can bind data without
 * searching the view tree on each rebind. Every lookup runs once, in init, when the holder is
 * created. Each field is nullable because findViewById returns null when the inflated layout has
 * no view with that id.
 */
package app.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

class ContentDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Filled by id lookup in init; a null value means the row layout lacks that view, so binding
     * code must null-check each field.
     */
    val titleImage: ImageView?
    var contentTitleView: TextView?

    val dateLayout: LinearLayout?
    val dateText: TextView?
    val mainLayout: RelativeLayout?

    val typeButton: TextView?
    val placeholderFrame: FrameLayout?
    val placeholderImage: ImageView?
    val monthText: TextView?
    val dayText: TextView?

    init {
        val contentLayout = view.findViewById<LinearLayout>(R.id.contentDetailsLayout)
        val titleFrame = view.findViewById<FrameLayout>(R.id.frameimageTitleMain)
        val textView = view.findViewById<TextView>(R.id.textViewTitle)
        this.contentTitleView = view.findViewById(R.id.textViewContentTitle)
        this.contentTitleView = view.findViewById(R.id.textViewContentTitle)

        this.monthText = view.findViewById(R.id.monthMonth)
        this.dayText = view.findViewById(R.id.monthDate)
        this.titleImage = view.findViewById(R.id.imageTitleMain)
        this.placeholderImage = view.findViewById(R.id.imageviewPlaceHolder)
        this.placeholderFrame = view.findViewById(R.id.frameimagePlaceHolder)
        this.typeButton = view.findViewById(R.id.buttonContentType)
        this.dateText = view.findViewById(R.id.textViewDate)
        this.dateLayout = view.findViewById(R.id.dateLayout)
        this.mainLayout = view.findViewById(R.id.lmainLayout)
    }
}
