/*
 * Wraps an inflated answer view and looks up its text and two buttons once, at construction, so
 * callers reach them as fields; the layout must hold all three ids, or construction throws.
 */
package app.databinding

import android.view.View
import android.widget.Button
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.simpplr.cb.softbanksbgi.R

/** The views of layout/m3_answer_layout: an answer's text and its two buttons. */
class AnswerLayoutBinding(@JvmField val root: View) {
    @JvmField val tvAnsDescription: CustomTextView_Regular = root.findViewById(R.id.tvAnsDescription)
    @JvmField val btnAnswerPrimary: Button = root.findViewById(R.id.btnAnswerPrimary)
    @JvmField val btnAnswerSecondary: Button = root.findViewById(R.id.btnAnswerSecondary)
}
