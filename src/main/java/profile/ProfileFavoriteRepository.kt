package profile

import androidx.lifecycle.ViewModel
import app.userdata.UserInfoLoader

/** The b2 profile favourites. */
class ProfileFavoriteRepository(@JvmField val repository: UserInfoLoader?) : ViewModel()
