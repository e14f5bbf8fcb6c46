package com.oblalin.aurora.sfcore.update.model

/** Where a media upload stands; a failure keeps the step it had reached. */
sealed class MediaUploadState {
    class failed(val mediaInterMediateState: Any?) : MediaUploadState()
}
