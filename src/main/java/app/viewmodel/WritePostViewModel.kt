package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.Section
import app.remote.ApiRequest
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.report.ToxicityResult
import request.RequestPair
import java.util.WeakHashMap

/**
 * Writes b1 feed posts: submitPost sets the post on [trigger], the screen's switch map sends it
 * through [repository] (the post comment request) and [response] carries the answer; the params
 * are the ones the answer's handler reads back (listing, content, site, text, request id).
 */
class WritePostViewModel(val repository: ApiRequest) : ViewModel() {
    val trigger = MutableLiveData<RequestPair>()
    lateinit var response: LiveData<Any?>

    fun submitPost(
        isComingFromShareExtension: Boolean, feedListingType: Section?, attachments: List<*>?, mentionedUsers: ArrayList<PeopleItem>?,
        text: String, contentId: String?, siteId: String?, requestId: Int, chatterGroupSiteId: String?, isExternalShare: Boolean,
        toxicityResult: ToxicityResult?
    ) {
        val params = WeakHashMap<String, Any?>()
        params["requestNo"] = requestId
        params["feedlistingtype"] = feedListingType
        params["contentId"] = contentId
        params["chattergroupSiteId"] = chatterGroupSiteId
        params["textBodyString"] = text
        params["isComingFromShareExtension"] = isComingFromShareExtension
        params["isExternalShare"] = isExternalShare
        val body = linkedMapOf<String, Any?>(
            "textBody" to text,
            "subjectId" to (chatterGroupSiteId ?: siteId ?: "me"),
            "contentId" to contentId,
            "listOfMentionedPeopleIds" to mentionedUsers?.mapNotNull { it.peopleId },
            "listOfFiles" to attachments,
            "isToxic" to (toxicityResult?.isToxic ?: false),
            "action" to "postfeed"
        )
        val request = RequestPair()
        @Suppress("UNCHECKED_CAST")
        request.params = params as WeakHashMap<String, String>
        request.body = Gson().toJson(body)
        trigger.value = request
    }
}
