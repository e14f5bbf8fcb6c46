package com.oblalin.aurora.sfcore.home.model.ui_model

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity

/** The carousel row (row 0): its layout ("Standard", "Showcase" or "Mobile"), its items and its state (5 scrolls to the start). */
class HomeCarousalData(var type: String?, val items: List<HomeCarousalEntity>?, val state: Int) : HomeBaseModel {
    override fun isDataAvailable() = items != null

    override fun getTypeOfData() = 0
}
