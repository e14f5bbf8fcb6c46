package eventbus

import io.reactivex.subjects.PublishSubject

/** The bus that closes the recognition people sheets: any object posted on subject dismisses them. */
class RewinderBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = RewinderBus()

        @JvmStatic
        fun getInstance(): RewinderBus = instance
    }
}
