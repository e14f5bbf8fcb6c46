package video

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import sitelist.SiteListDataStore

/** The video editor. */
class VideoEditViewModel(@JvmField val repository: SiteListDataStore?, @JvmField val scheduler: f0_2?) : ViewModel()
