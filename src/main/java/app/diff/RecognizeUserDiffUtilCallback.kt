package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The changes between two lists of a people or drawer list (kind 12): people match by id, other rows by equality. */
class RecognizeUserDiffUtilCallback(private val old: List<Any?>, private val new: List<Any?>, private val kind: Int) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val a = old[oldItemPosition]
        val b = new[newItemPosition]
        return if (a is PeopleItem && b is PeopleItem) a.peopleId == b.peopleId else a == b
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}
