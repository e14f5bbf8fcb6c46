package organizer

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The b2 page detail. */
class PageRepository(@JvmField val repository: PageStore?, @JvmField val scheduler: f0_2?) : ViewModel()
