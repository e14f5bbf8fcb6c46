package core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of login-domain checks, which a resumed b1 screen subscribes to; created on first use. */
class DomainVerifyRequest {
    private val subject = PublishSubject.create<Any>()
    val observable: Observable<Any> get() = subject

    companion object {
        private var instance: DomainVerifyRequest? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DomainVerifyRequest? = instance ?: DomainVerifyRequest().also { instance = it }
    }
}
