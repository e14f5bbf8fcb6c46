package com.oblalin.aurora.zeus.navigation_drawer.People

/** The b2 people directory: the same screen as b1's. */
class PeopleTabFragment : com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment()
