package site

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feed.TilesRepository
import base.BaseViewModel
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The site listing's view model, over the tiles repository. */
class SiteViewModel(val tilesRepository: TilesRepository) : BaseViewModel(tilesRepository) {
    /** A site categories tile's categories, and a load's failure. */
    val categories = MutableLiveData<Any?>()
    val categoriesError = MutableLiveData<Any?>()

    /** Loads every category of tile [tileId] of the home, or of site [siteId]. */
    fun loadCategories(siteId: String, tileId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            var loaded = false
            tilesRepository.tiles(siteId, HomeTileData(id = tileId, type = "site_categories")).collect {
                loaded = true
                categories.postValue(ArrayList((it as HomeTileData).items.orEmpty()))
            }
            if (!loaded) categoriesError.postValue(Throwable("ERROR_SERVICE_NOT_AVAILABLE"))
        }
    }
}
