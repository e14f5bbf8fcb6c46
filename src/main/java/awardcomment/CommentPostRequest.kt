package awardcomment

import com.google.gson.annotations.SerializedName

/** A comment posted on an award. */
class CommentPostRequest(@SerializedName("message") var message: String? = null)
