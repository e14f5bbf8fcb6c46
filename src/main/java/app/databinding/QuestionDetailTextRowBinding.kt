/*
 * Maps the text row's tagged text and sort icon into fields. Nothing is bound through variables,
 * so its hooks are no-ops and callers set the text and icon directly.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Binding of layout/sf_question_detail_page_text_row_layout, a text row of the question page with its sort icon. */
class QuestionDetailTextRowBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Three slots: the root at 0, the text at 1 and the icon at 2.
     */
    private val views = mapBindings(component, root, 3, null, null)
    @JvmField val tvText = views[1] as TextView
    @JvmField val ivSort = views[2] as ImageView

    init {
        for (v in views) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
