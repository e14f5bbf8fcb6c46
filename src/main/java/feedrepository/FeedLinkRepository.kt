package feedrepository

import androidx.lifecycle.ViewModel
import feedstore.FeedLinkStore

/** The b2 feed's external links. */
class FeedLinkRepository(@JvmField val repository: FeedLinkStore?) : ViewModel()
