package pages

import androidx.lifecycle.ViewModel
import app.feed.TilesRepository
import home.feed.HomeDataWriter

/** A content tile's list. */
class ContentListViewModel(@JvmField val contentRepository: HomeDataWriter?, @JvmField val tilesRepository: TilesRepository?) : ViewModel()
