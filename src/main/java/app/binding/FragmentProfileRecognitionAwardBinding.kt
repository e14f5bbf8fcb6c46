/*
 * Declares a profile's recognition section. Four views come through the constructor as final
 * fields, and eight more are lateinit, assigned afterwards by
 * FragmentProfileRecognitionAwardBindingImpl's init. awardsByGroup is a plain value with no effect
 * on the views, and inflate creates the layout and hands its root to that Impl.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.simpplr.cb.softbanksbgi.R

/** Binding of fragment_profile_recognition_award: a profile's recognition section, its header, award stack and show-all. */
abstract class FragmentProfileRecognitionAwardBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val lblHeader: View,
    @JvmField val txtRecognitionTitle: TextView,
    @JvmField val llMain: LinearLayout,
    @JvmField val btnShowAll: TextView
) : ViewDataBinding(component, root, localFieldCount) {
    /**
     * Reading one of these before it is assigned throws UninitializedPropertyAccessException, so
     * any other subclass must set all eight.
     */
    lateinit var skeletonLayoutRecognition: View
    lateinit var clFirstToRecognize: View
    lateinit var contentParentLayout: View
    lateinit var recurringRecycler: RecyclerView
    lateinit var dorlaZaRecycler: RecyclerView
    lateinit var awardsRecycler: RecyclerView
    lateinit var bottomBorderGroup: View
    /** The award total after the title, such as " (7)". */
    lateinit var titleText: TextView
    /** The person's awards by group that the section shows. */
    var awardsByGroup: AwardsByGroup? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileRecognitionAwardBinding {
            // The layout is inflated without attaching, then added to parent only when
            // attachToParent is true and a parent exists; the component is always null.
            val root = inflater.inflate(R.layout.fragment_profile_recognition_award, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentProfileRecognitionAwardBindingImpl(null, root)
        }
    }
}
