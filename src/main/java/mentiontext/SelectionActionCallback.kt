package mentiontext

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * The text-selection menu of the composer: only cut, copy, paste and select all stay, as the field's text carries
 * mention markup that sharing or other text actions would pass on raw. [mode] 0 is the give-award composer.
 */
class SelectionActionCallback(private val mode: Int) : ActionMode.Callback {
    private val kept = setOf(android.R.id.cut, android.R.id.copy, android.R.id.paste, android.R.id.selectAll)

    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean = keepTextActions(menu)
    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean = keepTextActions(menu)

    private fun keepTextActions(menu: Menu?): Boolean {
        menu ?: return true
        (0 until menu.size()).map { menu.getItem(it).itemId }.filter { it !in kept }.forEach { menu.removeItem(it) }
        return true
    }

    override fun onActionItemClicked(actionMode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(actionMode: ActionMode?) {}
}
