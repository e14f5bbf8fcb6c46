package favouritefileui

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import homecache.HomeCacheStore

/** The favourite files. */
class FavouriteFileViewModel(@JvmField val repository: HomeCacheStore?, @JvmField val scheduler: f0_2?) : ViewModel()
