package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.DialogInterface
import com.oblalin.aurora.commons.model.question.QuestionItem

/** Kind 0: the feed's question delete sheet was confirmed: the question is deleted and leaves the feed with its duplicates. */
class MembershipClickListener(private val kind: Int, private val fragment: FeedFragment, private val item: QuestionItem) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind != 0) return
        val questionId = item.questionId ?: return
        fragment.questionViewModel?.deleteQuestion(questionId)
        fragment.removeQuestion(questionId, item.listOfDuplicates, true)
    }
}
