package com.oblalin.aurora.zeus.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks for a protected PDF's password with [message]; the entered password, or the cancel, goes to [listener]. */
class PDFPasswordDialog(private val message: String, private val listener: PDFPasswordDialogListener) : DialogFragment() {
    lateinit var passwordField: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        passwordField = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setHint(com.simpplr.cb.softbanksbgi.R.string.pdf_password_hint)
        }
        return AlertDialog.Builder(requireContext()).setMessage(message).setView(passwordField)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.dialogPositiveButtonClicked(passwordField.text.toString(), dialog) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dialog?.let { listener.dialogNegativeButtonClicked(it) } }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (dialog as? Dialog)?.let { listener.dialogNegativeButtonClicked(it) }
    }

    interface PDFPasswordDialogListener {
        fun dialogPositiveButtonClicked(password: String, dialog: Dialog?)
        fun dialogNegativeButtonClicked(dialog: Dialog)
    }
}
