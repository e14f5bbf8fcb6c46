package links

import androidx.lifecycle.ViewModel

/** The links. */
class LinksViewModel(@JvmField val repository: ApiErrorHandler?) : ViewModel()
