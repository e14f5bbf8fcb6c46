package com.oblalin.aurora.commons.database.zeus.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A displayable custom profile field (backend type 2) as the config stores it; flags are 1 or 0. */
@Entity(tableName = "custom_filter_table")
class CustomFilterTableZeus(
    @PrimaryKey var id: String,
    var integrationName: String?,
    var label: String?,
    var labelPlural: String?,
    var tableName: String?,
    var fieldName: String?,
    var mappingKey: String?,
    var isRequired: Int,
    var isSyncEnabled: Int,
    var isCustom: Int,
    var isEditable: Int,
    var isFilterable: Int,
    var isDisplayable: Int,
    var isHtml: Int,
    var isSelectMulti: Int,
    var sequence: Int
)
