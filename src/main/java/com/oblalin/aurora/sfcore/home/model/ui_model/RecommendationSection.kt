package com.oblalin.aurora.sfcore.home.model.ui_model

import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The top picks row: recommended and popular content, as two tabs when both lists are mapped. */
class RecommendationSection(val itemType: Int, val nextPageToken: String?) : HomeBaseModel {
    var recommended: List<ContentEntity>? = null
    var popular: List<ContentEntity>? = null

    fun needToShowTab() = recommended != null && popular != null

    override fun isDataAvailable() = !recommended.isNullOrEmpty() || !popular.isNullOrEmpty()

    override fun getTypeOfData() = itemType
}
