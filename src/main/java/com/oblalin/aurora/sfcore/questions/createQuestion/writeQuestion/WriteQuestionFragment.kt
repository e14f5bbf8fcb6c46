package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.click.DispatchClickListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/** Writes a question: its text and a close control, which asks before discarding what was written. */
class WriteQuestionFragment : BaseFragment() {
    var questionInput: EditText? = null
    val closeHandler = CloseHandler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val close = ImageView(ctx).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            contentDescription = getString(R.string.common_cancel)
            setOnClickListener(DispatchClickListener(this@WriteQuestionFragment, 23))
        }
        questionInput = EditText(ctx)
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(close)
            addView(questionInput)
        }
    }

    inner class CloseHandler {
        /** Closes [activity]; with [confirm] and text written, only once the user agrees to discard it. [posted] closes at once. */
        fun handleClose(activity: Activity, confirm: Boolean, posted: Boolean) {
            if (posted || !confirm || questionInput?.text.isNullOrBlank()) {
                activity.finish()
                return
            }
            AlertDialog.Builder(activity)
                .setMessage(R.string.discard_question)
                .setPositiveButton(R.string.common_ok) { _, _ -> activity.finish() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }
}
