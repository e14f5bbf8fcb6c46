package models

/** What a tile's "show all" opens: the tile's row kind, its items, title, id, layout and variant; a list's closing show-all tile's header and style. */
data class ShowAllData(
    val type: Int,
    val data: List<Any?>? = null,
    val title: String = "",
    val id: String? = null,
    val layoutType: String? = null,
    val variant: String? = null,
    val header: String? = null,
    val showAllStyle: Int = 0,
)
