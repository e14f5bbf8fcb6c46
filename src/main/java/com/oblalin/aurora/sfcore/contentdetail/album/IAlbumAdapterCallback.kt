package com.oblalin.aurora.sfcore.contentdetail.album

/** Told by an album grid which item was tapped, with the album's media and its approval state. */
interface IAlbumAdapterCallback {
    fun handleCallbackForAlbumItemClicked(position: Int, isNeedToShowApproveReject: Boolean, albumMediaList: ArrayList<*>, authorPeopleId: String, isContentApproved: Boolean, mediaId: String?)
}
