package ui

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import utils.AppUtils

/** A topic's name in a content's topic list ([kind] 0): a tap opens that topic's search results. */
class TopicClickSpan(private val topic: String, private val context: Context, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) = AppUtils.openTopic(context, topic.trim())
}
