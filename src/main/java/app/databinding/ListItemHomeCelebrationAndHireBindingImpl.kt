/*
 * Binds a card lazily. Setters record a value, set a dirty bit and request a rebind;
 * executeBindings later clears the bits and redraws every view from mEntity, mClickListener and
 * mPicasso together.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso

/** Fills the celebration or new-hire card from mEntity (photo, name, what they celebrate); a tap hands the person to the click listener. */
class ListItemHomeCelebrationAndHireBindingImpl(component: DataBindingComponent?, root: View) :
    ListItemHomeCelebrationAndHireBinding(component, root, 0, root.findViewById(R.id.itemContainer), root.findViewById(R.id.demo)) {
    /**
     * Starts at -1, with all bits set, so the first bind always runs; 0 means nothing is pending.
     */
    @JvmField var mDirtyFlags: Long = -1
    /**
     * Has no setter: assigning it marks nothing, so a rebind must follow, through requestRebind
     * (made public below) or invalidateAll.
     */
    @JvmField var mEntity: PeopleListItemEntity? = null
    private val photo: ImageView = root.findViewById(R.id.imgProfile)
    private val name: TextView = root.findViewById(R.id.txtName)
    private val subtitle: TextView = root.findViewById(R.id.txtTitle)

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Example: from 0, setClickListener and then setPicasso leave 0x1 or 0x4 = 0x5.
     */
    private fun mark(bit: Long) {
        synchronized(this) { mDirtyFlags = mDirtyFlags or bit }
        requestRebind()
    }

    override fun setClickListener(clickListener: IRecyclerViewClickListener?) { mClickListener = clickListener; mark(0x1L) }
    override fun setPicasso(picasso: Picasso?) { mPicasso = picasso; mark(0x4L) }

    public override fun requestRebind() = super.requestRebind()

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = -1 }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // All bits clear first, and every view is rewritten, whichever setter marked it.
        synchronized(this) { mDirtyFlags = 0 }
        val entity = mEntity
        name.text = entity?.name.orEmpty()
        // Falls back to the plain title, then to empty text, when either value is null.
        subtitle.text = entity?.getTitleForCelebrationAndHire() ?: entity?.title.orEmpty()
        // With no image, the pending Picasso request for this view is cancelled and the photo
        // cleared, so an earlier load cannot land on this card.
        if (!entity?.img.isNullOrBlank()) mPicasso?.load(entity?.img)?.into(photo)
        else { mPicasso?.cancelRequest(photo); photo.setImageDrawable(null) }
        val listener = mClickListener
        itemContainer.setOnClickListener { listener?.onItemClick(entity) }
    }
}
