package com.oblalin.aurora.zeus.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for a protected PDF's password with [message]; the entered password, or the cancel, goes to [listener]. A
 * dialog that the system re-creates keeps its message in its arguments and answers the fragment that showed it.
 */
class PDFPasswordDialog(message: String = "", private val listener: PDFPasswordDialogListener? = null) : DialogFragment() {
    lateinit var passwordField: EditText
    private val target get() = listener ?: parentFragment as PDFPasswordDialogListener

    init {
        arguments = Bundle().apply { putString("message", message) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        passwordField = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setHint(com.simpplr.cb.softbanksbgi.R.string.pdf_password_hint)
        }
        return AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString("message")).setView(passwordField)
            .setPositiveButton(android.R.string.ok) { _, _ -> target.dialogPositiveButtonClicked(passwordField.text.toString(), dialog) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dialog?.let { target.dialogNegativeButtonClicked(it) } }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (dialog as? Dialog)?.let { target.dialogNegativeButtonClicked(it) }
    }

    interface PDFPasswordDialogListener {
        fun dialogPositiveButtonClicked(password: String, dialog: Dialog?)
        fun dialogNegativeButtonClicked(dialog: Dialog)
    }
}
