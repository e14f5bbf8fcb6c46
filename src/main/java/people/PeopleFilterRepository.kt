/*
 * A view model holding an optional people filter store, with a static instance slot that stays
 * null until assigned.
 */
package people

import androidx.lifecycle.ViewModel
import peoplesource.PeopleFilterStore
import repository.BaseRepository

/** The b2 people filter. */
class PeopleFilterRepository(@JvmField val repository: PeopleFilterStore? = null) : ViewModel(), BaseRepository {
    companion object {
        @JvmField
        var instance: PeopleFilterRepository? = null
    }
}
