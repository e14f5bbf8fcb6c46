/*
 * Runs one blocking Retrofit call on the subscribing thread and emits a single value before
 * completing. Kind 0 emits the image bytes as Base64, and any other kind emits the album's items
 * parsed into ContentFile objects.
 */
package app.contentdetail

import android.util.Base64
import com.google.gson.Gson
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentFile
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.HttpException

/** Run when subscribed: [kind] 0 downloads the image at [value] and emits it as base64; 1 emits the media of the album [value] as files. */
class DownloadFileFromURL(private val repository: PageRepository, private val value: String, private val kind: Int) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        try {
            if (kind == 0) {
                // execute() blocks, so subscribers should subscribe on a background scheduler.
                val response = repository.restApi.downloadFileWithDynamicUrlSync(value).execute()
                val body = response.body()
                if (body == null) {
                    // tryOnError does not throw if the downstream is already disposed.
                    emitter.tryOnError(HttpException(response))
                    return
                }
                // NO_WRAP yields one line with no inserted line breaks.
                emitter.onNext(Base64.encodeToString(body.bytes(), Base64.NO_WRAP))
            } else {
                val response = repository.restInterface.getAlbumMedia(value).execute()
                val items = response.body()?.getAsJsonArray("listOfItems")
                // A failed reply, or one without listOfItems, ends in an HttpException error built
                // from the response.
                if (items == null) {
                    emitter.tryOnError(HttpException(response))
                    return
                }
                emitter.onNext(Gson().fromJson(items, Array<ContentFile>::class.java).toMutableList())
            }
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
