package pages

import androidx.lifecycle.ViewModel
import app.feed.TilesRepository
import home.feed.AppDataRepository

/** The new hires and celebrations list. */
class ShowAllHireViewModel(@JvmField val repository: AppDataRepository?, @JvmField val tilesRepository: TilesRepository?) : ViewModel()
