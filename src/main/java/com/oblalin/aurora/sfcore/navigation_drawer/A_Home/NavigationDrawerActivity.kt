package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.view.View
import com.oblalin.aurora.sfcore.NetworkActivity

/** Base of the b1 screens framed by a header and a footer bar: the views their fragments measure and hide (a screen that sets none has empty ones of no height), and the feed's pause hook. */
open class NavigationDrawerActivity : NetworkActivity() {
    private var header: View? = null
    private var footer: View? = null

    var headerView: View
        get() = header ?: View(this).also { header = it }
        set(value) { header = value }

    var footerView: View
        get() = footer ?: View(this).also { footer = it }
        set(value) { footer = value }

    /** Told by a feed that it paused; the home screen overrides it. */
    open fun onFeedPaused() {}
}
