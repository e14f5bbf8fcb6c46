/*
 * Loads the favourite files from the store off the main thread. Back on the main thread it refills
 * items and signals loaded, or posts the failure to error.
 */
package favouritefileui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment.FileItem
import homecache.HomeCacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The favourite files: [items] once [loaded] turns true, else the [error]. */
class FavouriteFileViewModel(@JvmField val repository: HomeCacheStore?, @JvmField val scheduler: f0_2?) : ViewModel() {
    val items = ArrayList<FileItem?>()
    val loaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    fun load() = viewModelScope.launch {
        // Any throw, including one from a null repository, is caught here and ends up in error.
        runCatching { withContext(Dispatchers.IO) { repository!!.favouriteFiles() } }
            .onSuccess { files ->
                items.clear()
                files.forEach { items.add(FileItem(it.item?.id, it.isFavorited, it.item?.title, it.item?.type)) }
                // Set only after the list is rebuilt, so observers read complete items.
                loaded.value = true
            }.onFailure { error.value = it }
    }
}
