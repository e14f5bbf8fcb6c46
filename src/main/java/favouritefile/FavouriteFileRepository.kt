package favouritefile

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import homecache.HomeCacheStore

/** The b2 favourite files. */
class FavouriteFileRepository(@JvmField val repository: HomeCacheStore?, @JvmField val scheduler: f0_2?) : ViewModel()
