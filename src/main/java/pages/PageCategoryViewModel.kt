package pages

import androidx.lifecycle.ViewModel
import app.feed.TilesRepository

/** The page categories. */
class PageCategoryViewModel(@JvmField val tilesRepository: TilesRepository?) : ViewModel()
