package favouritecontent

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import site.SiteListStore

/** The b2 favourite content. */
class FavouriteContentRepository(@JvmField val repository: SiteListStore?, @JvmField val scheduler: f0_2?) : ViewModel()
