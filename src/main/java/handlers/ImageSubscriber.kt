package handlers

import app.contentdetail.ContentDetailViewModel
import cache.InlineImageCache
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentFile
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import io.reactivex.functions.Consumer
import org.jsoup.Jsoup

/**
 * Takes a content detail's downloads: [kind] 12 an inline image (base64) of (image, view model), cached and put into the
 * shown body in place of its empty src; 13 an album's media (view model, content), shown as its files.
 */
class ImageSubscriber(private val kind: Int, private val first: Any, private val second: Any) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        if (kind == 12) {
            val image = first as InlineImage
            val viewModel = second as ContentDetailViewModel
            InlineImageCache.putImage(image, value as String)
            val body = viewModel.bodyHtml.value ?: return
            val document = Jsoup.parse(body)
            document.select("img[id=" + image.fileId + "]").forEach { it.attr("src", "data:image/" + image.type + ";base64," + value) }
            viewModel.bodyHtml.value = document.body()?.html()
        } else {
            val viewModel = first as ContentDetailViewModel
            viewModel.allFiles.value = value as MutableList<ContentFile>
        }
    }
}
