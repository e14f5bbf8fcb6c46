package com.oblalin.aurora.sfcore.questions.createQuestion

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.DispatchingCallback
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment

/**
 * The screen that writes a question: the composer (WriteQuestionFragment) for the intent's siteId and
 * content_id. A screen opened through [resultLauncher] that reports a
 * written question (isFromWriteQuestion) has its result passed on to this screen's caller, and this
 * screen closes.
 */
class CreateQuestionActivity : AppCompatActivity() {
    @Suppress("UNCHECKED_CAST")
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DispatchingCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WriteQuestionFragment().apply { arguments = intent.extras }).commit()
    }
}
