package bindings

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding of sf_list_item_home_blank_view, the empty row of a home model that shows nothing. */
class BlankViewBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 1)
