/*
 * Looks up a question's views once inside the given root and wraps the nested list and answer
 * includes in their own view holders, so callers reach views such as answerLayout.btnAnswerPrimary
 * directly; every id must be present, or construction throws.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.simpplr.cb.softbanksbgi.R

/** The views of layout/m3_question_layout: a question's title, body, listed questions and answer. */
class QuestionLayoutBinding(@JvmField val root: View) {
    @JvmField val tvQuesTitle: TextView = root.findViewById(R.id.tvQuesTitle)
    @JvmField val tvQuesDescription: CustomTextView_Regular = root.findViewById(R.id.tvQuesDescription)
    @JvmField val listLayout = ListLayoutBinding(root.findViewById(R.id.listLayout))
    @JvmField val answerLayout = AnswerLayoutBinding(root.findViewById(R.id.answerLayout))
}
