package pages

import app.feed.TilesRepository

/** The page categories: a page categories tile's items, loaded as a content tile's. */
class PageCategoryViewModel(tilesRepository: TilesRepository?) : ContentListViewModel(null, tilesRepository)
