package dashboardfileui

import androidx.lifecycle.ViewModel
import autocompletedata.SearchAutoCompleteSource

/** The site dashboard files. */
class SiteDashboardFileViewModel(@JvmField val repository: SearchAutoCompleteSource?) : ViewModel()
