package favouritepeopleui

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import links.ApiErrorHandler

/** The favourite people. */
class FavouritePeopleViewModel(@JvmField val repository: ApiErrorHandler?, @JvmField val scheduler: f0_2?) : ViewModel()
