package mapping

import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse

/**
 * Maps home replies to the rows shown and stored. Kind 5, as a function, takes a carousel reply to its
 * items, each carrying the carousel's layout; kind 2 maps a section's content list (transformList).
 */
class ItemListMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        val carousel = data as HomeCarousalResponse? ?: return null
        return carousel.listOfItems?.filterNotNull()?.onEach { it.layout = carousel.layout }
    }

    /** The section's items in order, each with its position and the row type of section [key]; null for a null list. */
    fun transformList(key: String, list: List<ContentEntity?>?): ArrayList<ContentEntity>? {
        val tileType = when (key) {
            "must_read", "on_boarding" -> 2
            "recommended", "popular" -> 3
            "recently_published" -> 4
            else -> 5
        }
        return list?.filterNotNull()?.mapIndexedTo(ArrayList()) { i, item -> item.copy(position = i, tileType = tileType) }
    }

    /** A page listing's pages as the rows of section [key]. */
    fun transformResult(result: pagelisting.PageListingPayload?, key: String) = transformList(key, result?.listOfItems)
}
