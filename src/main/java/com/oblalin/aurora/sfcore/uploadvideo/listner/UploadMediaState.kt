/*
 * Callbacks for upload progress, failure and success, each given the affected MediaFileItem.
 */
package com.oblalin.aurora.sfcore.uploadvideo.listner

import com.oblalin.aurora.sfcore.model.feed.MediaFileItem

/** Receives the progress of media uploads. */
interface UploadMediaState {
    fun updateMediaProgress(mediaFileItems: MediaFileItem)
    fun uploadFileFailed(mediaFileItems: MediaFileItem)
    fun uploadedFileSucessfully(mediaFileItems: MediaFileItem)
}
