package events

import androidx.lifecycle.ViewModel
import repository.BaseRepository

/** A backend type 2 events screen's view model: its requests go through [baseRepository]. */
open class EventHolder(@JvmField val baseRepository: BaseRepository) : ViewModel()
