package com.oblalin.aurora.zeus.application

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.simpplr.cb.softbanksbgi.R

/** Covers the app while the device credential is being confirmed. */
class PassCodeFragment : DialogFragment() {
    /** Readies the cover before it is shown: it cannot be dismissed by the user. */
    fun prepare() {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        dialog.setContentView(TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = getString(R.string.authentication_required_title)
        })
        return dialog
    }
}
