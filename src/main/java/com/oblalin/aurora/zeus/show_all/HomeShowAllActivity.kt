package com.oblalin.aurora.zeus.show_all

/** The b2 "show all" of the home's people tiles: the same screen as b1's. */
class HomeShowAllActivity : com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity()
