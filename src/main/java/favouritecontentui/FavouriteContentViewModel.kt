package favouritecontentui

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import site.SiteListStore

/** The favourite content. */
class FavouriteContentViewModel(@JvmField val repository: SiteListStore?, @JvmField val scheduler: f0_2?) : ViewModel()
