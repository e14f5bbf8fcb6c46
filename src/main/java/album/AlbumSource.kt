package album

import app.remote.ApiRequest
import io.reactivex.Observable

/** The album viewer's media source. */
class AlbumSource : ApiRequest() {
    /** The address of the video player that plays an entry (the caller adds it), or an error when the service gives none. */
    fun videoPlayerUrl(): Observable<String> = restApi.getVideoToken().map { it.result?.playerUrl ?: throw IllegalStateException("no video player") }
}
