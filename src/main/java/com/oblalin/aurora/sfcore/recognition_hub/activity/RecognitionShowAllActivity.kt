package com.oblalin.aurora.sfcore.recognition_hub.activity

import com.oblalin.aurora.sfcore.NetworkActivity

/** A recognition hub list shown in full; its view model comes through ContentTabLazyProvider kind 12. */
class RecognitionShowAllActivity : NetworkActivity()
