package com.oblalin.aurora.sfcore.questions.createQuestion

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.DispatchingCallback

/**
 * The screen that writes a question. A screen opened through [resultLauncher] that reports a
 * written question (isFromWriteQuestion) has its result passed on to this screen's caller, and this
 * screen closes.
 */
class CreateQuestionActivity : AppCompatActivity() {
    @Suppress("UNCHECKED_CAST")
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DispatchingCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )
}
