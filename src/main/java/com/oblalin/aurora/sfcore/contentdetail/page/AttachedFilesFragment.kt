package com.oblalin.aurora.sfcore.contentdetail.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.simpplr.cb.softbanksbgi.R

/** The files attached to a page or event. */
class AttachedFilesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_attached_files, container, false)

    private fun showMessage(text: Int) {
        view?.findViewById<TextView>(R.id.emptyView)?.apply { setText(text); visibility = View.VISIBLE }
    }

    /** Shows that there are no files. */
    fun showEmpty() = showMessage(R.string.common_no_list_item)

    /** Shows that the files could not be loaded for want of a connection. */
    fun showError() = showMessage(R.string.internet_fail_pull_down)
}
