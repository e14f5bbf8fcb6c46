/*
 * Feeds DiffUtil. Row identity follows the kind given, while contents count as unchanged only when
 * the two rows are equal by equals.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

/**
 * Compares an adapter's old and new rows: kind 3 matches recognition comments by id, kind 5 question-page rows by
 * row type and id; other rows match when equal.
 */
class ListDiffCallback(private val oldList: List<*>, private val newList: List<*>, private val kind: Int) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            kind == 3 && old is CommentItem && new is CommentItem -> old.id == new.id
            // Question-page rows must share class, row type and id. For example, an old and a new
            // Answer with id "a1" and the same type are one row, so DiffUtil treats it as moved or
            // updated rather than removed and added.
            kind == 5 && old is IQuestionDetailQuestionModel && new is IQuestionDetailQuestionModel ->
                old.javaClass == new.javaClass && old.typeOfData == new.typeOfData && idOf(old) == idOf(new)
            else -> old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    /**
     * Rows other than answers and questions give null, so two such rows of the same class and row
     * type match each other.
     */
    private fun idOf(row: Any): String? = when (row) {
        is Answer -> row.id
        is QuestionDetailResponse -> row.id
        else -> null
    }
}
