package models

/** The b2 top picks row: the b1 model under its b2 name. */
typealias RecommendedTabModel = com.oblalin.aurora.sfcore.home.model.ui_model.RecommendationSection
