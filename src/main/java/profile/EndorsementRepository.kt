package profile

import androidx.lifecycle.ViewModel
import profilesource.EndorsementStore

/** The b2 endorsements. */
class EndorsementRepository(@JvmField val repository: EndorsementStore?) : ViewModel()
