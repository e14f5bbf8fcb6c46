package filelisting

import androidx.lifecycle.ViewModel
import cloudfiles.CloudFileStore

/** The b2 SharePoint file listing. */
class SharePointListingRepository(@JvmField val repository: CloudFileStore?) : ViewModel()
