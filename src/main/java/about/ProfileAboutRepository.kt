package about

import aboutsource.ProfileAboutStore
import androidx.lifecycle.ViewModel

/** The b2 profile about page. */
class ProfileAboutRepository(@JvmField val repository: ProfileAboutStore?) : ViewModel()
