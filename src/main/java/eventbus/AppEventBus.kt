package eventbus

import io.reactivex.subjects.PublishSubject

/** The bus on which the recognition hub posts finished items (a nominated DelegateItem closes the nomination screen). */
class AppEventBus {
    val events: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = AppEventBus()

        @JvmStatic
        fun getInstance(): AppEventBus = instance
    }
}
