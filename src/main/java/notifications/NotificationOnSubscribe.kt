/*
 * Starts one Retrofit call when subscribed and hands its result to a callback that feeds the
 * emitter.
 */
package notifications

import app.pelradex.RetrofitEmitterCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject
import retrofit2.Call

class NotificationOnSubscribe(val notificationRepository: NotificationRepository,
                              val params: Map<String, Any>, val flag: Int) :
    ObservableOnSubscribe<Any> {

    //Flag selects which API call is made
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Flag 1 fetches content type details and 0 marks a notification read; any other value
        // loads the notification list, with params serialized to a JSON string. These flags do not
        // match the callback's: flag 1 here pairs with NotificationCallback flag 0. If the API
        // returns null, nothing is enqueued and the emitter gets no event.
        when (flag) {
            1-> { //Getting Content Type Details
                (notificationRepository.api.getContentType(params) as Call<Any>?)?.enqueue(NotificationCallback(emitter,notificationRepository,0))
            }
            0 -> { //marking activity as read
                (notificationRepository.api.markActivityNotification_AsRead(params) as Call<Any>?)?.enqueue(
                    RetrofitEmitterCallback(emitter, 1))
            }
            else -> {
                (notificationRepository.api.getNotificationListRx(JSONObject(params).toString()) as Call<Any>?)?.enqueue(NotificationCallback(emitter,notificationRepository,1))
            }
        }
    }
}
