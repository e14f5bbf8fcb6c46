package com.oblalin.aurora.commons.database.zeus.tables

/** A row of the b2 people tab: the same model as b1's. */
typealias PeopleTabModel = com.oblalin.aurora.commons.database.core.tables.PeopleTabModel
