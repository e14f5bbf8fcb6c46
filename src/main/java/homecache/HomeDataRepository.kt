package homecache

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The b2 home screen's data. */
class HomeDataRepository(@JvmField val repository: HomeCacheStore?, @JvmField val scheduler: f0_2?) : ViewModel()
