package com.oblalin.aurora.recognition_hub.base

import com.oblalin.aurora.commons.base.BaseCommonFragment

/** Base of the recognition hub fragments; RecognitionBaseActivity treats every visible fragment as one. */
open class BaseFragment : BaseCommonFragment()
