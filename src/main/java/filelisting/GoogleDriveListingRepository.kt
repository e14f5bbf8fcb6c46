package filelisting

import androidx.lifecycle.ViewModel
import cloudfiles.CloudFileStore

/** The b2 GoogleDrive file listing. */
class GoogleDriveListingRepository(@JvmField val repository: CloudFileStore?) : ViewModel()
