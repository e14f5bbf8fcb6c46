package domain

import androidx.lifecycle.ViewModel
import media.MediaStore

/** The b2 sign-in domain check. */
class VerifyDomainRepository(@JvmField val repository: MediaStore?) : ViewModel()
