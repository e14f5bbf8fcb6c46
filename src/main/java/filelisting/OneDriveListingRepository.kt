package filelisting

import androidx.lifecycle.ViewModel
import cloudfiles.CloudFileStore

/** The b2 OneDrive file listing. */
class OneDriveListingRepository(@JvmField val repository: CloudFileStore?) : ViewModel()
