package com.oblalin.aurora.recognition_hub.base

import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.base.BaseCommonFragment

/** Base of the recognition hub fragments; RecognitionBaseActivity treats every visible fragment as one. */
open class BaseFragment : BaseCommonFragment() {
    /** Builds the hub's view models, which take no arguments. */
    val viewModelFactory: ViewModelProvider.Factory get() = defaultViewModelProviderFactory
}
