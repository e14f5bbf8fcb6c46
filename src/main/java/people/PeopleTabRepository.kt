package people

import androidx.lifecycle.ViewModel
import peoplestore.PeopleTabListStore

/** The b2 people tab. */
class PeopleTabRepository(@JvmField val repository: PeopleTabListStore?) : ViewModel()
