package feed

import androidx.lifecycle.ViewModel
import repository.BaseRepository

/** A backend type 2 feed screen's view model: its requests go through [baseRepository]. */
open class FeedHolder(@JvmField val baseRepository: BaseRepository) : ViewModel()
