package com.oblalin.aurora.commons.model.home

/** The site of site lists, under the name the site search code uses. */
typealias Latest = com.oblalin.aurora.commons.database.zeus.tables.Latest
