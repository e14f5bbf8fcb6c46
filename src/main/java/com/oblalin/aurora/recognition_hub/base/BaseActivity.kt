package com.oblalin.aurora.recognition_hub.base

import com.oblalin.aurora.commons.i10.LocaleActivity

/** Base of the recognition hub screens: shown in the app's chosen language. */
open class BaseActivity : LocaleActivity()
