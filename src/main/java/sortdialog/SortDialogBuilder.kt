package sortdialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.m_2
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem

/** The rows of a sort sheet: one per choice, the chosen one in bold with a check; a tap goes to [listener]. */
class SortDialogBuilder(private val listener: m_2, private val context: Context, private val kind: Int) {
    private var items: List<QuesSortAndFilterItem> = emptyList()
    private val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** The list is kept, not copied: the rows show the choices as they stand when the sheet is shown. */
    fun setItems(items: List<QuesSortAndFilterItem>) {
        this.items = items
    }

    fun build(): View {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        root.removeAllViews()
        items.forEachIndexed { position, item ->
            root.addView(TextView(context).apply {
                text = if (item.isSelected) "${item.title}  \u2713" else item.title
                setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
                setPadding(pad, pad, pad, pad)
                setOnClickListener { listener.onSortSelected(position) }
            })
        }
        return root
    }
}
