/*
 * Loads favourite videos off the main thread. Back on the main thread it rebuilds items and
 * signals loaded, or sends the failure to error.
 */
package favouritevideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sitemembership.SiteMembershipStore

/** The favourite videos: [items] once [loaded] turns true, else the [error]. */
class FavouriteVideoViewModel(@JvmField val repository: SiteMembershipStore?) : ViewModel() {
    val items = ArrayList<VideoItem?>()
    val loaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    fun load() = viewModelScope.launch {
        // Any throw, including one from a null repository, is caught here and ends up in error.
        runCatching { withContext(Dispatchers.IO) { repository!!.favouriteVideos() } }
            .onSuccess { videos ->
                items.clear()
                // The owner name may be null; the favourite flag is copied onto each item after it
                // is built.
                videos.forEach { items.add(VideoItem(it.id, it.title, it.owner?.name).apply { favorited = it.isFavorited }) }
                loaded.value = true
            }.onFailure { error.value = it }
    }
}
