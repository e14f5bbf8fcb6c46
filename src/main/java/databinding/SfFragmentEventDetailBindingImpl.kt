/*
 * Connects an event's ContentDetailViewModel LiveData to the event detail views. Setting a
 * variable in the base class calls onVariablesChanged, which raises bit 0x100 and schedules a
 * rebind. executeBindings takes and clears the flags atomically. It then needs both a lifecycle
 * owner and a model, and it registers observers when the model bit is set or the owner differs
 * from the one last used. Views outside the mapped slots are found by id under the root, and the
 * must-read bar shares the page screen's helper.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import com.simpplr.cb.softbanksbgi.R

/** Binds the event view model's content and loader visibilities to the detail layout and the top progress bar, its title, dates, RSVP rows (answer shapes, the note or its prompt), attendance, attendees' and organizers' titles and the must-read bar to their views. */
class SfFragmentEventDetailBindingImpl private constructor(component: DataBindingComponent?, root: View, views: Array<Any?>) :
    SfFragmentEventDetailBinding(component, root, views) {
    /**
     * Dirty bits. Bit 0x100 marks a changed variable, and invalidateAll sets all nine low bits.
     */
    @JvmField var mDirtyFlags = 0L
    /**
     * The owner whose observers were last registered, compared by identity so that rebinding with
     * the same owner and no variable change is skipped.
     */
    private var observedOwner: LifecycleOwner? = null

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 9, null, null))

    init {
        for (v in views) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun onVariablesChanged() {
        // The bit is set under the lock that executeBindings and hasPendingBindings also take.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
        requestRebind()
    }

    /**
     * Widened to public so code outside the binding can schedule a rebind.
     */
    public override fun requestRebind() = super.requestRebind()

    override fun executeBindings() {
        // Reading and zeroing in one locked step stops a concurrent change from being wiped out
        // unseen.
        val flags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        // Without an owner or a model the flags are already cleared, but a later pass still binds:
        // with flags 0 and observedOwner null, the identity check differs from the owner, so the
        // skip does not apply.
        val owner = lifecycleOwner ?: return
        val model = viewModel ?: return
        // The pass is skipped only when the variable bit is clear and the same owner has already
        // been observed. After invalidateAll sets 0x1FF, the bit is always set.
        if (flags and 0x100L == 0L && observedOwner === owner) return
        observedOwner = owner
        val progress = root.findViewById<View>(R.id.progress_bar_top_detail)
        // A null loader value hides the progress bar, while a null content value keeps the detail
        // layout visible.
        model.loaderVisibility.observe(owner) { progress.visibility = it ?: View.GONE }
        model.contentVisibility.observe(owner) { detailLayout.visibility = it ?: View.VISIBLE }
        val title = root.findViewById<TextView>(R.id.eventTitle)
        val date = root.findViewById<TextView>(R.id.eventDateText)
        model.title.observe(owner) { title.text = it }
        model.eventDateText.observe(owner) { date.text = it }
        root.findViewById<View>(R.id.rsvpLayout).let { v -> model.rsvpVisibility.observe(owner) { v.visibility = it ?: View.VISIBLE } }
        root.findViewById<View>(R.id.rsvpButtonsLayout).let { v -> model.rsvpButtonsVisibility.observe(owner) { v.visibility = it ?: View.VISIBLE } }
        // Each Yes, No and Maybe answer view takes its background from the matching LiveData.
        listOf(model.yesBackground to R.id.rsvpYesTextView, model.noBackground to R.id.rsvpNoTextView, model.maybeBackground to R.id.rsvpMaybeTextView)
            .forEach { (background, id) -> root.findViewById<View>(id).let { v -> background.observe(owner) { v.background = it } } }
        val answer = root.findViewById<TextView>(R.id.rsvpAnswerTextView)
        // Shows the note when it is non-empty and otherwise the prompt label. For example, a note
        // of "" shows the label. Both observers call this, so the text follows whichever value
        // changed last.
        val note = { answer.text = model.noteValue.value?.takeIf { it.isNotEmpty() } ?: model.noteLabel.value }
        model.noteLabel.observe(owner) { note() }
        model.noteValue.observe(owner) { note() }
        root.findViewById<View>(R.id.rsvpMaybeTextView).let { v -> model.maybeVisibility.observe(owner) { v.visibility = it ?: View.VISIBLE } }
        // The attendance (attending, capacity) and the attendees' and organizers' titles with their counts.
        listOf(model.attendanceText to R.id.attendanceTextView, model.attendingTitle to R.id.showallTextViewAttanding, model.organizersTitle to R.id.showallTextViewOrganizers)
            .forEach { (text, id) -> root.findViewById<TextView>(id).let { v -> text.observe(owner) { v.text = it } } }
        // The must-read bar is bound by the page binding's shared helper with the same model and
        // owner.
        SfFragmentPageDetailBindingImpl.bindMustRead(root, model, owner)
    }

    override fun invalidateAll() {
        // Setting every bit, including 0x100, makes the next pass register observers again.
        synchronized(this) { mDirtyFlags = 0x1FFL }
        requestRebind()
    }

    /**
     * The binding is pending while any dirty bit is still set.
     */
    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
