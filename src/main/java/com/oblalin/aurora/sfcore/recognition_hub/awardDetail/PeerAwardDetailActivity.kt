package com.oblalin.aurora.sfcore.recognition_hub.awardDetail

import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.config.DeviceConfig
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import kotlinx.coroutines.launch
import viewmodel.GiveAwardViewModel

/**
 * One recognition of the hub's activity ("peerAwardId"): who gave it to whom, its award and message, loaded from
 * recognition/recognition/{id}. On leaving, the loaded item goes back with the list "position" it was opened from.
 */
class PeerAwardDetailActivity : BaseActivity() {
    private var item: ActivityItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this).apply { setPadding(pad, pad, pad, pad) }
        setContentView(ScrollView(this).apply { addView(text) })
        val id = intent.getStringExtra("peerAwardId") ?: return finish()
        val model = DeviceConfig.getViewModel(this, viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
        lifecycleScope.launch {
            val resource = try {
                model.repository.parseResponse(model.repository.awsEnvService.getPeerAwardDetail(id))
            } catch (e: Exception) {
                model.repository.handleError(e)
            }
            val loaded = (resource as? Resource.Success<*>)?.data as? ActivityItem ?: return@launch
            loaded.position = intent.getIntExtra("position", 0)
            item = loaded
            val html = "<b>" + (loaded.giver?.name ?: "") + "</b> → " + loaded.recipients.orEmpty().joinToString { it.name ?: "" } +
                (loaded.award?.description?.let { "<br/><i>$it</i>" } ?: "") + "<br/><br/>" + (loaded.message ?: "")
            text.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun finish() {
        item?.let { setResult(RESULT_OK, Intent().putExtra("position", it.position).putExtra("activityItem", it)) }
        super.finish()
    }
}
