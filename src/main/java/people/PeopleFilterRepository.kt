package people

import androidx.lifecycle.ViewModel
import peoplesource.PeopleFilterStore

/** The b2 people filter. */
class PeopleFilterRepository(@JvmField val repository: PeopleFilterStore?) : ViewModel()
