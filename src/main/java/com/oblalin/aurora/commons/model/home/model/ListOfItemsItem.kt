package com.oblalin.aurora.commons.model.home.model

import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity

/** One carousel item as the API sends it; it is stored as it is, as a row of the cached carousel. */
class ListOfItemsItem : HomeCarousalEntity()
