package com.oblalin.aurora.commons.navigation

import android.view.View
import androidx.appcompat.widget.Toolbar

/** The home screens' toolbar: reset() shows it again with the current screen's title, as a fragment left it changed. */
class ToolbarController(private val toolbar: Toolbar?, private val title: () -> CharSequence?) {
    fun reset() {
        val bar = toolbar ?: return
        bar.visibility = View.VISIBLE
        bar.title = title()
        bar.subtitle = null
        bar.elevation = 0f
    }
}
