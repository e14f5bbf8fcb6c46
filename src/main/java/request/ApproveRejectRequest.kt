package request

import com.google.gson.annotations.SerializedName

/** A moderator's decision on a content: action "approve" or "reject", with the rejection's comment. */
class ApproveRejectRequest(
    @SerializedName("action") private var action: String? = null,
    @SerializedName("rejectionComment") private var rejectionComment: String? = null,
) {
    fun setAction(action: String?) { this.action = action }
    fun setRejectionComment(comment: String?) { rejectionComment = comment }
    fun getAction(): String? = action
}
