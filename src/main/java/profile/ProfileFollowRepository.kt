package profile

import androidx.lifecycle.ViewModel
import mention.MentionStore

/** The b2 profile follows. */
class ProfileFollowRepository(@JvmField val repository: MentionStore?) : ViewModel()
