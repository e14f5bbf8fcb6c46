package com.oblalin.aurora.commons.database.zeus.tables

/** A displayable custom profile field (backend type 2) as the config stores it (FilterDao keeps it as a JSON row); flags are 1 or 0. */
class CustomFilterTableZeus(
    var id: String,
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
