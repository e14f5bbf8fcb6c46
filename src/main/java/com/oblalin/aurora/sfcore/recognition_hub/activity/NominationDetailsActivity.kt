package com.oblalin.aurora.sfcore.recognition_hub.activity

import androidx.appcompat.app.AppCompatActivity

/** The screen that shows one nomination. */
class NominationDetailsActivity : AppCompatActivity()
