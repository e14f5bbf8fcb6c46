package profile

import androidx.lifecycle.ViewModel
import app.userdata.UserInfoLoader
import com.google.firebase.iid.f0_2

/** The b2 profile. */
class ProfileRepository(@JvmField val repository: UserInfoLoader?, @JvmField val scheduler: f0_2?) : ViewModel()
