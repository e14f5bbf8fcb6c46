package app.contentdetail

import android.view.View
import app.application.BaseApplication
import dateformat.DateFormatter

/** The must-read request of a content: shows who made it must-read and when; the loader hides when it ends. */
class ContentMustReadCoroutine(private val viewModel: ContentDetailViewModel, private val contentId: String) {
    suspend fun run() {
        try {
            val details = viewModel.pageRepository.restInterface.getMustReadDetails(contentId).execute().body()?.result ?: return
            details.createdBy?.let {
                viewModel.mustReadByName.postValue(it.name)
                viewModel.mustReadByImage.postValue(it.img)
            }
            viewModel.mustReadDate.postValue(DateFormatter(1).formatDate(BaseApplication.instance, details.createdAt, "", false))
        } catch (e: Exception) {
            okio.v.G(e)
        } finally {
            viewModel.loaderVisibility.postValue(View.GONE)
        }
    }
}
