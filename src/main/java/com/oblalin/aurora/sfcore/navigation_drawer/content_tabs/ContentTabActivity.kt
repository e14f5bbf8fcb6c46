package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import com.oblalin.aurora.sfcore.NetworkActivity

/** The content tabs screen (b1); its view model comes through ContentTabLazyProvider kind 0. */
class ContentTabActivity : NetworkActivity()
