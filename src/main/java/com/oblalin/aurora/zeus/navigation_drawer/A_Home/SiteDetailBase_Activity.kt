package com.oblalin.aurora.zeus.navigation_drawer.A_Home

/** Hosts the b2 site screens; ContentRepository closes it when the user lacks access to the site. */
open class SiteDetailBase_Activity : DetailActivity_All()
