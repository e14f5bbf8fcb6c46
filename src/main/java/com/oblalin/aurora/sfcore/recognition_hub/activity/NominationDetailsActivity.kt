package com.oblalin.aurora.sfcore.recognition_hub.activity

import com.oblalin.aurora.sfcore.NetworkActivity

/** The screen that shows one nomination. */
class NominationDetailsActivity : NetworkActivity()
