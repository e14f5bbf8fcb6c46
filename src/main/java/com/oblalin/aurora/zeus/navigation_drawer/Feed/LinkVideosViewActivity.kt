package com.oblalin.aurora.zeus.navigation_drawer.Feed

/** The linked-video player for backend type 2: the same screen. */
class LinkVideosViewActivity : com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity()
