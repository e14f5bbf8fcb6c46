package feedrepository

import androidx.lifecycle.ViewModel
import feedstore.FeedLikeStore

/** The b2 feed likes and favourites. */
class FeedLikeFavoriteRepository(@JvmField val repository: FeedLikeStore?) : ViewModel()
