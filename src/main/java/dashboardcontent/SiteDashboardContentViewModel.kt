package dashboardcontent

import androidx.lifecycle.ViewModel
import data.loaders.SearchFilesLoader

/** The site dashboard content. */
class SiteDashboardContentViewModel(@JvmField val repository: SearchFilesLoader?) : ViewModel()
