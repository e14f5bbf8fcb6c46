/*
 * Binds the give-award screen: the included award layout first, then a seven-slot scan of the root
 * whose slots 1 to 6 fill the base class's views. No variable is accepted and a pass binds
 * nothing, so views change only through the base class's setters.
 */
package app.binding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.simpplr.cb.softbanksbgi.R

/** Layout fragment_recognition_hub_give_award_fragment: the included award layout (bound first), then binding_1..binding_6. */
class FragmentDraleLorGiveAwardFragmentBindingImpl private constructor(
    component: DataBindingComponent?, root: View, award: DraleLorAwardLayoutBinding, b: Array<Any?>
) : FragmentDraleLorGiveAwardFragmentBinding(
    component, root, 0, award, b[1] as MentionEditText, b[2] as RecyclerView, b[3] as TextView,
    b[4] as TextView, b[5] as TextView, b[6] as ProgressBar
) {
    private constructor(component: DataBindingComponent?, root: View, award: DraleLorAwardLayoutBinding) :
        this(component, root, award, mapBindings(component, root, 7, null, null))

    /**
     * The award binding is built as a delegation argument, so its init clears the included views'
     * binding tags before mapBindings walks the whole tree; those views therefore can't land in
     * this layout's slots. A missing award_detail_layout fails construction.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, DraleLorAwardLayoutBindingImpl(component, root.findViewById(R.id.award_detail_layout)))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    /** The layout's toggle and flag variables and the bits of those changed since the last binding pass. */
    var toggleState: Boolean? = null
    var flagState: Boolean? = null
    @JvmField var dirtyFlags = 0L

    /**
     * Widens ViewDataBinding's protected requestRebind to public; with executeBindings empty, the
     * scheduled pass changes no view.
     */
    public override fun requestRebind() = super.requestRebind()

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
