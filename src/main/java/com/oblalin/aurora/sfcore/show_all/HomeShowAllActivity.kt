package com.oblalin.aurora.sfcore.show_all

import androidx.appcompat.app.AppCompatActivity

/** The "show all" screen of the home's people tiles: its tabs are celebrations and new hires. */
open class HomeShowAllActivity : AppCompatActivity()
