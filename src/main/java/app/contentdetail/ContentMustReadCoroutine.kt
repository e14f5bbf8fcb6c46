package app.contentdetail

import android.view.View
import app.application.BaseApplication
import dateformat.DateFormatter

/** Loads the user's read state of a must-read content (isRead, readAt) into the detail's read bar; the loader is hidden once it answers. */
class ContentMustReadCoroutine(private val viewModel: ContentDetailViewModel, private val contentId: String) {
    fun run() {
        try {
            val state = viewModel.repository.restInterface.getMustReadStatus(contentId).blockingFirst()
            val result = if (state.has("result") && state.get("result").isJsonObject) state.getAsJsonObject("result") else state
            val isRead = result.has("isRead") && !result.get("isRead").isJsonNull && result.get("isRead").asBoolean
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                // A tap on "mark as read" made while the answer was on its way stands.
                if (!isRead && viewModel.readStatusVisibility.value == View.VISIBLE) return@post
                viewModel.hasRead.value = isRead
                viewModel.markReadVisibility.value = if (isRead) View.GONE else View.VISIBLE
                viewModel.readStatusVisibility.value = if (isRead) View.VISIBLE else View.GONE
                if (isRead) {
                    val readAt = if (result.has("readAt") && !result.get("readAt").isJsonNull) result.get("readAt").asString else ""
                    viewModel.readAtText.value = DateFormatter.formatReadAt(BaseApplication.instance, readAt)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            viewModel.loaderVisibility.postValue(View.GONE)
        }
    }
}
