package com.oblalin.aurora.sfcore.home.model.ui_model

import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The must-read and on-boarding row; with both lists mapped it shows them as two tabs. */
class ContentSection(val itemType: Int, val nextPageToken: String?) : HomeBaseModel {
    var mustRead: List<ContentEntity>? = null
    var onBoarding: List<ContentEntity>? = null

    fun needToShowTab() = mustRead != null && onBoarding != null

    override fun isDataAvailable() = !mustRead.isNullOrEmpty() || !onBoarding.isNullOrEmpty()

    override fun getTypeOfData() = itemType
}
