package peopleui

import androidx.lifecycle.ViewModel
import peoplestore.PeopleListStore

/** The people filter. */
class PeopleFilterViewModel(@JvmField val repository: PeopleListStore?) : ViewModel()
