package filelisting

import androidx.lifecycle.ViewModel
import cloudfiles.CloudFileStore

/** The b2 Dropbox file listing. */
class DropboxListingRepository(@JvmField val repository: CloudFileStore?) : ViewModel()
