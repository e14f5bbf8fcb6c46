package album

import albumui.AlbumViewModel
import com.google.firebase.iid.f0_2

/** The b2 album viewer: the b1 one's video player under the names the b2 video screen uses. */
class AlbumViewerRepository(repository: AlbumSource?, scheduler: f0_2?) : AlbumViewModel(repository, scheduler) {
    val videoUrl get() = kalturaUrl
    val videoError get() = errorState

    fun loadVideo() = loadKalturaUrl()
}
