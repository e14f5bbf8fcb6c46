/*
 * Reports a person with a typed reason through ComposeViewModel. The person is read from the JSON
 * in the "REPORT_POST" extra. A success closes the screen with RESULT_OK, and a failure shows a
 * toast and keeps the screen open.
 */
package com.oblalin.aurora.sfcore.report

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.settings.SettingsStore
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.question.AuthorBy
import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.softbanksbgi.R
import compose.ComposeViewModel

/** Reports the person of the "REPORT_POST" extra (name and id, as JSON) with the reason typed; a report taken closes it with RESULT_OK. */
class ReportActivity : NetworkActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.m5_report_activity)
        // A missing extra parses "{}", giving an AuthorBy whose fields are left unset.
        val person = Gson().fromJson(intent.getStringExtra("REPORT_POST") ?: "{}", AuthorBy::class.java)
        val viewModel = ViewModelProvider(this, viewModelFactory)[ComposeViewModel::class.java]
        // Both observers are in place before any submit, so the first outcome is not missed.
        viewModel.reportSuccess.observe(this) { setResult(Activity.RESULT_OK); finish() }
        // The failure's own message is shown if it has one, otherwise the internet failure text.
        viewModel.reportFailure.observe(this) { Toast.makeText(this, it?.message ?: getString(R.string.internet_fail), Toast.LENGTH_SHORT).show() }
        val reason = findViewById<EditText>(R.id.reportReason)
        findViewById<Button>(R.id.reportSubmit).setOnClickListener {
            // The reason is sent as typed, untrimmed, and an empty reason is not blocked here.
            viewModel.reportItem("reportPeople", person.name, SettingsStore.getUserId(), reason.text.toString(), person.getId(), 0, false, "people")
        }
    }
}
