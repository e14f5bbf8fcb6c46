/*
 * Adapts a Retrofit callback into an RxJava ObservableEmitter, turning HTTP outcomes into onNext
 * values or into errors raised through EmitterErrors. Both callback types follow one pattern. A
 * successful response whose status is not "error" is emitted as a value, an error status emits its
 * message, and a response outside the 2xx range emits its status code as text.
 */
package telmelor

import repository.SiteAboutRepository
import emitters.EmitterErrors
import sitemembersmodel.TelmeLorResponse
import io.reactivex.ObservableEmitter
import siteaboutmodel.SiteAboutResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// callbackType 0 handles the site about response, any other value the site members response
class ResponseCallback(private val repository: SiteAboutRepository,
                       private val mEmitter : ObservableEmitter<Any>,
                       private val callbackType : Int): Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(callbackType){
            // Failures are handled the same way for both types: the throwable goes straight to
            // EmitterErrors.emitError.
            0 -> EmitterErrors.emitError(mEmitter,t)
            else ->  EmitterErrors.emitError(mEmitter,t)
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(callbackType){
            0 -> {
                if (response.isSuccessful) {
                    // A null body emits nothing at all, so the subscriber gets neither a value nor
                    // an error.
                    val siteAboutResponse: SiteAboutResponse? = response.body() as SiteAboutResponse?
                    siteAboutResponse?.let {
                        // Any status except "error" counts as success; for an error status, a
                        // missing errorMessage falls back to a fixed text.
                        if (it.status != "error") {
                            mEmitter.onNext(siteAboutResponse)
                        } else
                            EmitterErrors.emitMessage(mEmitter, it.errorMessage
                                    ?: "Genric")
                    }
                } else
                    EmitterErrors.emitFailure(mEmitter, response.code().toString())

            }
            else -> {
                if (response.isSuccessful) {
                    // The body must be a TelmeLorResponse here, or the cast throws.
                    val telmeLorResponse: TelmeLorResponse? = response.body() as TelmeLorResponse?
                    telmeLorResponse?.let {
                        if (it.status != "error") {
                            mEmitter.onNext(telmeLorResponse)
                        } else
                            EmitterErrors.emitMessage(mEmitter, it.errorMessage
                                    ?: "Genric")
                    }
                } else
                    EmitterErrors.emitFailure(mEmitter, response.code().toString())
            }
        }
    }
}
