package models

/** The b2 site dashboard's site row: the b1 model under its b2 name. */
typealias SiteResultModel = com.oblalin.aurora.sfcore.home.model.ui_model.HomeSiteResult
