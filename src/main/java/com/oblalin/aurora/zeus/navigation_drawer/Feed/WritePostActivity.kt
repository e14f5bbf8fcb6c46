package com.oblalin.aurora.zeus.navigation_drawer.Feed

import androidx.appcompat.app.AppCompatActivity

/** The screen that writes a feed post (backend type 2). */
class WritePostActivity : AppCompatActivity()
