package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/** Binding of layout experties_company_values_item: one company value or expertise row. */
abstract class CompanyValueItemBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val iconImage: ImageView,
    @JvmField val nameText: TextView
) : ViewDataBinding(component, root, localFieldCount)
