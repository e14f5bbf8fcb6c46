package reply

import app.actions.ActionResponse
import app.remote.BaseRestRepository
import com.google.gson.Gson
import io.reactivex.Observable

/** Repository handed to ReplyViewModel for its reply requests. */
open class ReplyRepository : BaseRestRepository() {
    /** Deletes the reply [replyId] of the b1 feed post [postId] (a FeedDataServer interact). */
    fun deleteReply(postId: String?, replyId: String?): Observable<ActionResponse> =
        restService.deletePostFeed(Gson().toJson(mapOf("feedElementId" to postId, "commentId" to replyId, "action" to "deletecomment")))
}
