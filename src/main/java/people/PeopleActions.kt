package people

/** Owner of the person rows of a site's people list: opens the person of a tapped row. */
interface PeopleActions {
    fun onPersonClick(position: Int)
}
