package com.oblalin.aurora.recognition_hub.base

import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.i10.LocaleActivity

/** Base of the recognition hub screens: shown in the app's chosen language. */
open class BaseActivity : LocaleActivity() {
    /** Builds the hub's view models, which take no arguments. */
    val viewModelFactory: ViewModelProvider.Factory get() = defaultViewModelProviderFactory
}
