package androidx.core.app

import app.pelradex.RetrofitEmitterCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import notifications.NotificationRepository
import retrofit2.Call

/** Own code that R8 placed here. Kind 29: the notification summary call, its reply emitted once. */
class NotificationSummaryOnSubscribe(private val source: Any, private val kind: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val call = (source as NotificationRepository).api.getNotificationSummary() as Call<Any>?
        call?.enqueue(RetrofitEmitterCallback(emitter, 2))
    }
}
