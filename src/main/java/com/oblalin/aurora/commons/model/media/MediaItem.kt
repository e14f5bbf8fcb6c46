package com.oblalin.aurora.commons.model.media

import com.google.gson.annotations.SerializedName

/** A media file saved to an album: the id the server gave it. */
class MediaItem(@SerializedName("id") var id: String? = null)
