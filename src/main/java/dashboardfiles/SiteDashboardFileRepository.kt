package dashboardfiles

import androidx.lifecycle.ViewModel
import contentstore.ShareContentStore

/** The b2 site dashboard files. */
class SiteDashboardFileRepository(@JvmField val repository: ShareContentStore?) : ViewModel()
