package site

import app.feed.TilesRepository
import base.BaseViewModel

/** The site listing's view model, over the tiles repository. */
class SiteViewModel(val tilesRepository: TilesRepository) : BaseViewModel(tilesRepository)
