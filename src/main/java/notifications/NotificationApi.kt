/*
 * Retrofit calls to the notification data server: the three reads go to DataServerRO and
 * markAsRead goes to DataServerRW. Form-encoded calls send either a field map or one JSON string
 * in the data field.
 */
package notifications

import app.notification.model.StatusDto
import content.ContentTypeResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The notification calls (b1). */
interface NotificationApi {
    /**
     * JvmSuppressWildcards keeps the map's values typed as Object when Retrofit reads the
     * signature from Java.
     */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=NotificationDataServer&action=getContentType")
    fun getContentType(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ContentTypeResponse>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=NotificationDataServer&action=markAsRead")
    fun markActivityNotification_AsRead(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<StatusDto>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=NotificationDataServer&action=search")
    fun getNotificationListRx(@Field("data") data: String): Call<StatusDto>?

    @POST("apex/DataServerRO?target=NotificationDataServer&action=getSummary")
    fun getNotificationSummary(): Call<StatusDto>?
}
