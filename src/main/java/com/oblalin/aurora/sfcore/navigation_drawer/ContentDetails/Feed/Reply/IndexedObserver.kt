package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import androidx.lifecycle.Observer

/**
 * An observer that keeps a request's answer stream active (a switch map sends nothing while no one
 * observes it) where the screen acts on the answer elsewhere (the feed's delete task, the buses);
 * [kind] tells the screen's streams apart.
 */
class IndexedObserver(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
