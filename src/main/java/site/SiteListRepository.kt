package site

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The b2 site list. */
class SiteListRepository(@JvmField val repository: SiteListStore?, @JvmField val scheduler: f0_2?) : ViewModel()
