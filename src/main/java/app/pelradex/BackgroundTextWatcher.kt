/*
 * Keeps a view's background in step with whether an edit text holds non-blank text, or forwards
 * text events to data binding listeners. The meaning of the constructor fields depends on mode. In
 * modes 0, 1 and 2, editText is read and view's background is swapped between two
 * GradientDrawables. In other modes, editText, view and emptyBackground are cast to the before, on
 * and after listeners, and filledBackground is cast to an InverseBindingListener.
 */
package app.pelradex

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Modes 0, 1 and 2 set the filled or empty background on the view depending on
 * whether the edit text holds non-blank text.
 * Other modes delegate to the data binding text listeners.
 */
class BackgroundTextWatcher(
    private val mode: Int,
    private val editText: EditText?,
    private val view: TextView?,
    private val filledBackground: Any?,
    private val emptyBackground: Any?
) : TextWatcher {

    /**
     * Outside modes 0 to 2, editText is cast to the BeforeTextChanged listener, and a null
     * listener is skipped by the safe call.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0, 1, 2 -> {} // no-op
            else -> (editText as TextViewBindingAdapter.BeforeTextChanged?)?.beforeTextChanged(s, start, count, after)
        }
    }

    /**
     * In modes 0 to 2, the text is read from editText rather than from s. In other modes, view is
     * forwarded the change first, and then filledBackground's onChange is called.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val text = (editText as android.widget.EditText).text.toString()
                // Every character at or below a space counts as blank here, so "  \n" trims to
                // length 0 and gets the empty background.
                val trimmed = text.trim { it <= ' ' }
                if (trimmed.length >= 1)
                    (view as android.widget.TextView).background = filledBackground as GradientDrawable
                else
                    (view as android.widget.TextView).background = emptyBackground as GradientDrawable
            }
            // Mode 1 does exactly what mode 0 does.
            1 -> {
                val text = (editText as android.widget.EditText).text.toString()
                val trimmed = text.trim { it <= ' ' }
                if (trimmed.length >= 1)
                    (view as android.widget.TextView).background = filledBackground as GradientDrawable
                else
                    (view as android.widget.TextView).background = emptyBackground as GradientDrawable            }
            // Mode 2 also repeats mode 0.
            2 -> {
                val text = (editText as android.widget.EditText).text.toString()
                val trimmed = text.trim { it <= ' ' }
                if (trimmed.length >= 1)
                    (view as android.widget.TextView).background = filledBackground as GradientDrawable
                else
                    (view as android.widget.TextView).background = emptyBackground as GradientDrawable
            }
            else -> {
                (view as TextViewBindingAdapter.OnTextChanged?)?.onTextChanged(s, start, before, count)
                (filledBackground as InverseBindingListener?)?.onChange()
            }
        }
    }

    /**
     * Outside modes 0 to 2, only emptyBackground receives afterTextChanged, and a null listener is
     * skipped.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0, 1, 2 -> {} // no-op
            else -> (emptyBackground as TextViewBindingAdapter.AfterTextChanged?)?.afterTextChanged(s)
        }
    }
}
