package webcallbacks

import android.webkit.ValueCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.question.MentionAndTopicItem
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity

/**
 * Kind 5: the page script's reading of a clicked link on the question page. A person, topic or site opens in the
 * app; anything else opens as a plain link.
 */
class JavascriptResultCallback(private val activity: QuestionDetailActivity, private val kind: Int) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // evaluateJavascript hands a JSON value: the object itself, or a string holding it.
        val json = runCatching {
            val parsed = com.google.gson.JsonParser.parseString(value ?: return)
            if (parsed.isJsonPrimitive) com.google.gson.JsonParser.parseString(parsed.asString).asJsonObject else parsed.asJsonObject
        }.getOrNull() ?: return
        val item = Gson().fromJson(json, MentionAndTopicItem::class.java)
        when (item.type?.lowercase()) {
            "people", "topic", "site" -> activity.clickedLink(null, item)
            else -> app.feed.AppUtils.openLink(activity, (json as JsonObject).get("url")?.asString, false)
        }
    }
}
