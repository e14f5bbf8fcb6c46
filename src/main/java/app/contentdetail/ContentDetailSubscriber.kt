package app.contentdetail

import android.text.Html
import com.google.gson.JsonObject

/**
 * The content detail screen's other replies: [kind] 0 the must-read message (shown in the banner); 1 (attendees),
 * 2 (an inline image) and 3 (an album's media) their errors, which leave the screen as it is and are logged.
 */
class ContentDetailSubscriber(private val viewModel: ContentDetailViewModel, private val kind: Int) : io.reactivex.functions.Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) {
            val message = (value as JsonObject).get("message")?.takeIf { !it.isJsonNull }?.asString
            if (!message.isNullOrEmpty()) {
                viewModel.mustReadMessage.value = Html.fromHtml(message, 0)
                viewModel.mustReadMessageVisibility.value = android.view.View.VISIBLE
            }
        } else if (value is Throwable) {
            okio.v.G(value)
        }
    }
}
