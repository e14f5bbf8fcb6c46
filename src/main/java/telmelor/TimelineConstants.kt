package telmelor

/** Owner of the person rows of a site's member list: opens the person of a tapped row. */
interface TimelineConstants {
    fun onPersonClick(position: Int)
}
