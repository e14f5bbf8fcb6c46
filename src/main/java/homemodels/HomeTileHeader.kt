package homemodels

/** What a home row's "show all" opens: the row's view type, its items, title and the tile's id and type. */
data class HomeTileHeader(
    val viewType: Int = 0,
    val items: List<Any?>? = null,
    val title: String? = null,
    val id: String? = null,
    val type: String? = null,
)
