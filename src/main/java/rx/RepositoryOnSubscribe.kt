package rx

import app.contentdetail.PageRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.HttpException

/** A repository request run when subscribed ([kind] 21: the content detail for [params]); emits its result or the HTTP error. */
class RepositoryOnSubscribe(private val kind: Int, private val repository: PageRepository, private val params: Map<String, Any>) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        try {
            val response = repository.restInterface.getContentDetail(params).execute()
            val result = response.body()?.result
            if (!response.isSuccessful || result == null) emitter.tryOnError(HttpException(response)) else {
                emitter.onNext(result)
                emitter.onComplete()
            }
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
