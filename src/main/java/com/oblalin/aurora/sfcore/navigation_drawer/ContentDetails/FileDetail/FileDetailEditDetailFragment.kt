/*
 * Inflates the file edit layout and keeps its save button in a Binding holder for other code to
 * reach.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.simpplr.cb.softbanksbgi.R

/** Edits a file's details; saving needs a connection. */
class FileDetailEditDetailFragment : Fragment() {
    class Binding(root: View) {
        val saveButton: Button = root.findViewById(R.id.saveButton)
    }

    /**
     * This is set only in onCreateView; reading it before then throws.
     */
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_file_edit_detail, container, false)
        binding = Binding(root)
        return root
    }
}
