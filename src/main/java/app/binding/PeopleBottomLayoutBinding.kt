/*
 * Declares the people sheet's title, close button, list container and list. They are created by
 * inflate, which hands the root to PeopleBottomLayoutBindingImpl.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** Binding of people_bottom_layout: the hub people sheet's title, close button and list. */
abstract class PeopleBottomLayoutBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val titleText: TextView,
    @JvmField val closeButton: View,
    @JvmField val listContainer: View,
    @JvmField val recyclerView: RecyclerView
) : ViewDataBinding(component, root, localFieldCount) {
    companion object {
        /**
         * Inflates with no parent, so the root's layout_ attributes are not applied until a
         * container gives it layout params; the component is null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PeopleBottomLayoutBinding =
            PeopleBottomLayoutBindingImpl(null, inflater.inflate(R.layout.people_bottom_layout, null, false))
    }
}
