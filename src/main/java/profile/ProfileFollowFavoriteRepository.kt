package profile

import androidx.lifecycle.ViewModel
import app.userdata.UserInfoLoader

/** The b2 profile follow and favourite. */
class ProfileFollowFavoriteRepository(@JvmField val repository: UserInfoLoader?) : ViewModel()
