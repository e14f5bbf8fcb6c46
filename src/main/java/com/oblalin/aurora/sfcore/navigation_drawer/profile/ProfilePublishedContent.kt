/*
 * Fragment that inflates a one-list layout and holds its RecyclerView in a nullable Binding, which
 * exists only between onCreateView and onDestroyView.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The contents a profile's owner published. */
class ProfilePublishedContent : Fragment() {
    class Binding(val recyclerView: RecyclerView)

    /** Set while the view exists. */
    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_simple_list, container, false)
        binding = Binding(root.findViewById(R.id.recyclerView))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it drops the reference to the destroyed views, since the fragment can outlive
        // them; callers must check binding for null.
        binding = null
    }
}
