package sitelist

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The site list. */
class SiteListViewModel(@JvmField val repository: SiteListDataStore?, @JvmField val scheduler: f0_2?) : ViewModel()
