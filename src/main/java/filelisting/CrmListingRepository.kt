package filelisting

import androidx.lifecycle.ViewModel
import cloudfiles.CloudFileStore

/** The b2 Crm file listing. */
class CrmListingRepository(@JvmField val repository: CloudFileStore?) : ViewModel()
