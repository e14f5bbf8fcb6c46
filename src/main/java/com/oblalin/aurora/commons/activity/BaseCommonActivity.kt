package com.oblalin.aurora.commons.activity

import androidx.appcompat.app.AppCompatActivity

/** The base of the common module's screens. */
open class BaseCommonActivity : AppCompatActivity()
