package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

/** Actions on the rows of a recognition activity list and their comments. */
interface IActivityListCallback {
    fun openProfileScreen(peopleId: String)
    fun cheer(activityItem: ActivityItem, value: Boolean)
    fun comment(activityItem: ActivityItem)
    fun commentLikeClick(commentItem: CommentItem, position: Int)
    fun showMoreComments()
    fun giveRecognition()
    fun showMoreOptions(commentItem: CommentItem, position: Int)
}
