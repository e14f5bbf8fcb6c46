package album

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The b2 album viewer. */
class AlbumViewerRepository(@JvmField val repository: AlbumSource?, @JvmField val scheduler: f0_2?) : ViewModel()
