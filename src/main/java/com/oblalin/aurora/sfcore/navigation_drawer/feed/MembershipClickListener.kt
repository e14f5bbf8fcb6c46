package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.DialogInterface
import awards.AwardDelegateListener
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/**
 * A confirmed dialog. Kind 0: the feed's question delete sheet: the question is deleted and leaves the feed with
 * its duplicates. Kind 2: the skip-award dialog of a delegated award: the award is handed to its list to skip.
 */
class MembershipClickListener(private val kind: Int, private val owner: Any, private val item: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as FeedFragment
                val question = item as QuestionItem
                val questionId = question.questionId ?: return
                fragment.questionViewModel?.deleteQuestion(questionId)
                fragment.removeQuestion(questionId, question.listOfDuplicates, true)
            }
            2 -> (owner as AwardDelegateListener).onSkipAward(item as DelegateItem)
            3 -> (owner as com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment).let { fragment ->
                val model = fragment.viewModel
                model.setDelegateItem(item as DelegateItem)
                model.skip({ fragment.nominationListener?.nominationDone(model.nominationInstanceId) }, { model.errorMessage.value = it })
            }
        }
    }
}
