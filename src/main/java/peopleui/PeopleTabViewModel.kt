package peopleui

import androidx.lifecycle.ViewModel
import peoplestore.PeopleTabListStore

/** The people tab. */
class PeopleTabViewModel(@JvmField val repository: PeopleTabListStore?) : ViewModel()
