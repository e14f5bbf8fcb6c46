/*
 * Maps one answer row's tagged views (its text and its upvote and delete buttons) into fields. It
 * binds no variables, so its hooks do nothing and callers fill and wire the views.
 */
package app.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular

/** Binding of layout/sf_question_detail_ans_layout, one answer of the question page. */
class QuestionDetailAnswerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Four slots: the root at 0 and the three children at 1 to 3; init clears their plain tags.
     */
    private val views = mapBindings(component, root, 4, null, null)
    @JvmField val tvAnsDescription = views[1] as CustomTextView_Regular
    @JvmField val btnUpvote = views[2] as Button
    @JvmField val btnDelete = views[3] as Button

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
