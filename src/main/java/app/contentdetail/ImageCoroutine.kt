package app.contentdetail

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage

/** Downloads one inline image of the content body that is not cached yet. */
class ImageCoroutine(private val image: InlineImage, private val viewModel: ContentDetailViewModel) {
    suspend fun run() {
        viewModel.downloadInlineImage(image)
    }
}
