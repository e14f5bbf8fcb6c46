package com.oblalin.aurora.sfcore.model.feed

import com.oblalin.aurora.sfcore.update.model.MediaUploadState

/** A picked media file on its way to the server: its local id and file, kind, video entry and upload state. */
class MediaFileItem(
    var uniqueId: String = "",
    var filePath: String = "",
    var attachmentUri: String? = null,
    var isImage: Boolean = false,
    var isVideo: Boolean = false,
) {
    var entryId: String? = null
    var mediaUploadState: MediaUploadState? = null

    /** The file's extension when uploads take that kind of file, else null. */
    val supportedExt: String?
        get() = filePath.substringAfterLast('.', "").lowercase().takeIf { it in SUPPORTED_EXTENSIONS }

    companion object {
        val SUPPORTED_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "heic", "mp4", "mov", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv")
    }
}
