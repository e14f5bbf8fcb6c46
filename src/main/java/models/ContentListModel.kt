package models

import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** A b2 home row of one content list: latest content (row 4) or upcoming events (row 5). */
class ContentListModel(val items: List<ContentEntity>?, private val itemType: Int) : HomeBaseModel {
    override fun isDataAvailable() = !items.isNullOrEmpty()

    override fun getTypeOfData() = itemType
}
