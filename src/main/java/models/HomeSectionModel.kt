package models

/** A b2 dashboard tile, under the name the b2 home adapter uses. */
typealias HomeSectionModel = com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
