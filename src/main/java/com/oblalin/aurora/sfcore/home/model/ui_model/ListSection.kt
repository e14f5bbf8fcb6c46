package com.oblalin.aurora.sfcore.home.model.ui_model

import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** A row of one content list (latest content, upcoming events). */
class ListSection(val items: List<ContentEntity>?, val itemType: Int, val nextPageToken: String?) : HomeBaseModel {
    override fun isDataAvailable() = !items.isNullOrEmpty()

    override fun getTypeOfData() = itemType
}
