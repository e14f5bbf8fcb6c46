package app.binding

import android.view.View
import android.widget.CompoundButton

/** A check box and the view it enables: the view is enabled while the box is checked. */
interface ToggleBinding {
    val dependentView: View
    val checkBox: CompoundButton
}
