package favouritevideo

import androidx.lifecycle.ViewModel
import sitemembership.SiteMembershipStore

/** The favourite videos. */
class FavouriteVideoViewModel(@JvmField val repository: SiteMembershipStore?) : ViewModel()
