package app.feed

/** The home and site dashboard tiles' repository, one shared by the tile, page and site view models. */
class TilesRepository
