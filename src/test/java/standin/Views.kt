package standin

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The texts of the text views in [view], in order; with [shown], only the non-empty ones the user sees. */
fun texts(view: View, shown: Boolean = false): List<String> = when (view) {
    is TextView -> listOf(view.text.toString()).filter { !shown || (it.isNotEmpty() && view.isShown) }
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shown) }
    else -> emptyList()
}

/** The texts of each child of [group] (each row a list holds now). */
fun childTexts(group: ViewGroup): List<List<String>> = (0 until group.childCount).map { texts(group.getChildAt(it)) }

/** Each row's shown texts, scrolling [list] to each row in turn. */
fun shownRows(list: RecyclerView): List<List<String>> = (0 until list.adapter!!.itemCount).map { i ->
    list.scrollToPosition(i)
    waitFor("row $i") { list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it, shown = true) } }
}

/** The first text view in this one whose text contains [text]. */
fun View.find(text: String): TextView? = when {
    this is TextView && this.text.toString().contains(text) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
    else -> null
}

/** The first [type] view in this one that the user sees and that passes [test]. */
fun <T : View> View.shown(type: Class<T>, test: (T) -> Boolean): T? = when {
    type.isInstance(this) && isShown && test(type.cast(this)!!) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shown(type, test) }
    else -> null
}

/** Waits for the shown, enabled text view reading [text] (a step's button). */
fun View.button(text: String): TextView = waitFor(text) { shown(TextView::class.java) { it.text.toString() == text && it.isEnabled } }

/** Waits for the shown list holding [name] and taps that row. */
fun View.pick(name: String) {
    val list = waitFor(name) { shown(ListView::class.java) { l -> (0 until l.count).any { l.adapter.getItem(it) == name } } }
    val position = (0 until list.count).first { list.adapter.getItem(it) == name }
    list.performItemClick(list, position, position.toLong())
}
