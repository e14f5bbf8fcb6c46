package models

/** The b2 must-read and on-boarding row: the b1 model under its b2 name. */
typealias MustReadTabModel = com.oblalin.aurora.sfcore.home.model.ui_model.ContentSection
