/*
 * Holds the views of one single-choice answer row and shows an answer's text in it. The views are
 * mapped once in the constructor, and the fields below read them by slot. Setting options writes
 * only the text. The row container, the checkbox container and the radio fill image are exposed
 * for callers, and the binding never changes them.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions

/** Binding of list_item_survey_options: one answer of a single-choice question, its radio filled when selected. */
class OptionBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Five slots are mapped from the layout's binding tags, and the fields read slots 1 to 4.
     */
    private val views = mapBindings(component, root, 5, null, null)
    @JvmField val answerView = views[1] as LinearLayout
    @JvmField val layCheckbox = views[2] as LinearLayout
    @JvmField val imgRadioFill = views[3] as ImageView
    @JvmField val txtOption = views[4] as TextView

    /** The answer shown; setting it shows its text. */
    var options: SurveyQuestionOptions? = null
        set(value) {
            field = value
            // Setting null passes null to the text view, which shows no option text.
            txtOption.text = value?.text
        }

    init {
        // Drops the binding marker tags after mapping, and setRootTag ties the root to this
        // binding.
        for (v in views) (v as View?)?.tag = null
        setRootTag(root)
    }

    /**
     * The binding has no variables, so it never has pending work and reports every setVariable
     * call as unhandled.
     */
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
