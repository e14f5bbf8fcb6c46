package albumui

import album.AlbumSource
import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The album viewer. */
class AlbumViewModel(@JvmField val repository: AlbumSource?, @JvmField val scheduler: f0_2?) : ViewModel()
