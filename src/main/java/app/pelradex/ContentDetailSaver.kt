/*
 * Asks the view model to download a content document's thumbnail only when its thumbnail URL and
 * document id are both non-null; an IOException is printed and dropped.
 */
package app.pelradex

import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDocument
import java.io.IOException

suspend fun saveContentDetail(contentDetail: ContentDocument, packedData: ContentDetailViewModel) {
    try {
        if (contentDetail.imgTHUMB720BY480URL != null)
            if (contentDetail.contentDocumentId != null) {
                packedData.downloadThumbnail(contentDetail)
            }
    } catch (ae: IOException) {
        ae.printStackTrace()
    }
}
