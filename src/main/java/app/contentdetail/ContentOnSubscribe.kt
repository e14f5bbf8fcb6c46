package app.contentdetail

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailResult
import model.Attendee
import app.pelradex.ScreenResultHandler
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentListingItem

/**
 * Takes the content detail screen's replies: [kind] 0 the content (bound to the screen), 1 its load error (the error view),
 * both handled as the b1 reply's handler handles them,
 * 2 the event's attendees, 3 the moderation history (the latest rejection's reason).
 */
class ContentOnSubscribe(private val viewModel: ContentDetailViewModel, private val context: Context, private val kind: Int) :
    io.reactivex.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.isRefreshing.value = false
                viewModel.updateContentVisibility(false)
                viewModel.bindContent(Gson().fromJson(value as JsonObject, ContentDetailResult::class.java), context)
                // The b1 detail screens read the same detail as their own model, through the b1 reply's handler
                // (inline videos, the page model, the site's detail).
                val reply = JsonObject().apply { addProperty("status", "success"); add("result", value) }
                ScreenResultHandler(viewModel, context, 0)(Gson().fromJson(reply, ContentListingItem::class.java))
            }
            1 -> ScreenResultHandler(viewModel, context, 1)(value)
            2 -> {
                val items = (value as JsonObject).getAsJsonArray("listOfItems") ?: return
                viewModel.attendeeList.clear()
                viewModel.attendeeList.addAll(Gson().fromJson(items, Array<Attendee>::class.java))
                viewModel.attendees.value = viewModel.attendeeList
            }
            else -> {
                val items = (value as JsonObject).getAsJsonArray("listOfItems") ?: return
                viewModel.historyItems.clear()
                items.forEach { viewModel.historyItems.add(it) }
                val latest = items.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
                val comment = latest?.get("comment")?.takeIf { !it.isJsonNull }?.asString
                if (!comment.isNullOrEmpty()) viewModel.statusDetail.value = android.text.Html.fromHtml(comment, 0)
            }
        }
    }
}
