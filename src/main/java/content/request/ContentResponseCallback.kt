/*
 * Turns an asynchronous Retrofit result into signals on an RxJava emitter, reading the body
 * according to kind. A successful response with a non-null body is cast to ContentListing,
 * SearchResponse or FavoriteDataResponse. It is emitted with onNext unless it reports "error".
 * Error bodies, non-success codes and failures go to the error helpers, and no completion signal
 * is sent here.
 */
package content.request

import app.feed.viewmodel.ContentEmitterHelper
import app.home.ResponseUtils
import app.settings.CallbackUtils
import favorite.FavoriteDataResponse
import io.reactivex.ObservableEmitter

import app.content.ContentListing
import repository.ContentRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import searchmodel.SearchResponse

// kind: 0 = search content, 1 = favourite data content, any other value = favourite content
class ContentResponseCallback(private val repository: ContentRepository, private val emitter: ObservableEmitter<Any>,private val kind: Int) : Callback<Any> {

    /**
     * Kinds 0 and 1 share one error path; any other kind goes through CallbackUtils.reportFailure
     * with the call and the throwable.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                ContentEmitterHelper.emitError(emitter, t)
            }
            1 -> {
                ContentEmitterHelper.emitError(emitter, t)
            }
            else -> {
                CallbackUtils.reportFailure(call, "call", t, "t", emitter, t)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            0 -> {
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    (response.body() as ContentListing?)?.run {
                        // Runs only for a non-null body, and a null body leaves the emitter
                        // without any signal. The message check ignores case, so "ERROR" also
                        // counts, and a null message counts as no error.
                        if(!message.equals("error", ignoreCase = true)){
                            emitter.onNext(this)
                        }else{
                            ContentEmitterHelper.emitErrorMessage(emitter, message ?: "Genric")
                        }
                       }
                } else {
                    // The HTTP status is passed as text, so 404 becomes "404".
                    ContentEmitterHelper.emitErrorCode(emitter, response.code().toString())
                }
            }
            1 -> {
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    (response.body() as SearchResponse?)?.run {
                        // Unlike kind 0, this checks status, while the error text still comes from
                        // message and falls back to "Genric" when it is null.
                        if(!status.equals("error", ignoreCase = true)){
                            emitter.onNext(this)
                        }else{
                            ContentEmitterHelper.emitErrorMessage(emitter, message ?: "Genric")
                        }
                    }
                } else {
                    ContentEmitterHelper.emitErrorCode(emitter, response.code().toString())
                }
            }
            else -> {
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    (response.body() as FavoriteDataResponse?)?.run {
                        if(!status.equals("error", ignoreCase = true)){
                            emitter.onNext(this)
                        }else{
                            ContentEmitterHelper.emitErrorMessage(emitter, message ?: "Genric")
                        }
                    }
                } else {
                    ContentEmitterHelper.emitErrorCode(emitter, response.code().toString())
                }
            }
        }
    }
}
