package feedback

import app.remote.ApiRequest
import feedbackmodel.FeedbackStatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The help and feedback store. */
class HelpFeedbackStore : ApiRequest() {
    /** Sends the user's feedback ([fields]: feedbackMsg, helpTopics, pageUrl, pageTitle, emailProductResearch). */
    fun sendFeedback(fields: Map<String, Any?>) {
        restApi.sendFeedback(fields.mapValues { it.value ?: "" }).enqueue(object : Callback<FeedbackStatusResponse> {
            override fun onResponse(call: Call<FeedbackStatusResponse>, response: Response<FeedbackStatusResponse>) {}
            override fun onFailure(call: Call<FeedbackStatusResponse>, t: Throwable) = okio.v.G(t)
        })
    }
}
