package com.oblalin.aurora.commons.model.album

/** A media file added to an album: the server's file id, the local upload id and whether it is a video. */
class AlbumMediaListItem(val fileId: String?, val uniqueId: String?, val isVideo: Boolean)
