package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity

/** The screen that writes a b1 feed post (its dialogs word their notices for a post, not a reply). */
class WritePostActivity : BaseActivity()
