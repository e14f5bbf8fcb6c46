package com.oblalin.aurora.commons.recognition_hub.callback

import com.oblalin.aurora.commons.model.recognition_hub.FeedType

/** Where a recognition is shared: the chosen feed type, or the site picker for a site feed. */
interface IFeedSelectionTypeCallback {
    fun onClickOnDone(shareType: FeedType?)
    fun openSiteSelectionScreen(sharefeedType: FeedType?)
}
