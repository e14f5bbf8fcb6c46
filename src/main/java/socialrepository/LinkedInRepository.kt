package socialrepository

import androidx.lifecycle.ViewModel
import socialstore.LinkedInStore

/** The b2 LinkedIn access token. */
class LinkedInRepository(@JvmField val repository: LinkedInStore?) : ViewModel()
