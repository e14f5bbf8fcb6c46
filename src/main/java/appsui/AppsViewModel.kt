package appsui

import androidx.lifecycle.ViewModel
import apps.AppsDataSource

/** The apps list. */
class AppsViewModel(@JvmField val repository: AppsDataSource?) : ViewModel()
