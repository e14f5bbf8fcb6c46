package favouritepeople

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import shared.SharedStore

/** The b2 favourite people. */
class FavouritePeopleRepository(@JvmField val repository: SharedStore?, @JvmField val scheduler: f0_2?) : ViewModel()
