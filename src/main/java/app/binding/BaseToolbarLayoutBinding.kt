/*
 * Wraps the toolbar's back button and title view; assigning title stores it and writes it straight
 * to the view, with no rebind pass.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/** Binding of base_toolbar_layout: a back button and the screen's title. */
abstract class BaseToolbarLayoutBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val backButton: ImageView,
    @JvmField val titleText: TextView
) : ViewDataBinding(component, root, localFieldCount) {
    var title: String? = null
        set(value) {
            field = value
            // A null title shows as empty text and clears any previous title.
            titleText.text = value ?: ""
        }
}
