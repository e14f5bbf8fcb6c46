package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.commons.model.question.QuestionItem

/**
 * The feed screen's activity results, by kind: 0 the question page came back (code 300) after the
 * question was deleted, which drops it and its duplicates from the feed; 1 the write-post screen it
 * opened posted (RESULT_OK), which reloads the feed and adds one to the shared comment count.
 */
class ResultCallback(private val fragment: FeedFragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        when (kind) {
            0 -> if (result.resultCode == 300 && data != null && data.getBooleanExtra("isFromDeleteQuestion", false)) {
                val question = data.getParcelableExtra<QuestionItem>("questionItem")
                val duplicates = data.getSerializableExtra("questionDuplicateItems") as ArrayList<QuestionItem>?
                fragment.removeQuestion(question?.questionId, duplicates ?: question?.listOfDuplicates, true)
            }
            1 -> if (result.resultCode == Activity.RESULT_OK) { fragment.refreshFeed(); fragment.updateCommentCount(true) }
        }
    }
}
