package campaign

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import app.settings.SettingsStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import resource.Success

/**
 * The replies of [ConnectAccountsActivity]'s requests, by [kind]: 0 the connect page's address (opened
 * in the web view), 1 the LinkedIn access token (saved as the account's token), 3 the saved token
 * (the account is marked connected and the screen closes with RESULT_OK; a refusal closes it without).
 */
class ObserverAdapter(private val activity: ConnectAccountsActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val reply = (value as? Success<*>)?.data as? String
        val json = reply?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val result = json?.get("result")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        when (kind) {
            0 -> result.get("url")?.asString?.let {
                activity.webView.visibility = View.VISIBLE
                activity.webView.loadUrl(it)
            } ?: activity.finish()
            1 -> json?.get("access_token")?.asString?.let { activity.saveAppTokenViewModel?.saveToken("linkedin", it) } ?: activity.finish()
            3 -> {
                if (json?.get("status")?.asString == "success") {
                    if (activity.isTwitterShared) SettingsStore.setHasConnectedTwitterAccount(true)
                    if (activity.isLinkedinShared) SettingsStore.setHasConnectedLinkedinAccount(true)
                    activity.setResult(Activity.RESULT_OK)
                }
                if (value != null) activity.finish()
            }
        }
    }
}
