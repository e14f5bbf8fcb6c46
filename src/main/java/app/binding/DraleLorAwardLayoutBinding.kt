package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout

/** Binding of recognition_hub_award_layout: the award's name, its recipients' photos and names, Edit, and the teams' labels. */
abstract class DraleLorAwardLayoutBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val awardName: TextView,
    @JvmField val peopleContainer: LinearLayout,
    @JvmField val peopleText: TextView,
    @JvmField val peopleButton: TextView,
    @JvmField val flexBoxLayout: FlexBoxLayout
) : ViewDataBinding(component, root, localFieldCount)
