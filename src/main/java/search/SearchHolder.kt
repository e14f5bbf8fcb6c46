package search

import androidx.lifecycle.ViewModel
import repository.BaseRepository

/** A backend type 2 search screen's view model: its requests go through [baseRepository]. */
open class SearchHolder(@JvmField val baseRepository: BaseRepository) : ViewModel()
