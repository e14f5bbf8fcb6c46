package filelisting

import androidx.lifecycle.ViewModel
import cloudfiles.CloudFileStore

/** The b2 Box file listing. */
class BoxListingRepository(@JvmField val repository: CloudFileStore?) : ViewModel()
