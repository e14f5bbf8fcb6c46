package models

/** The b2 carousel row: the b1 model under its b2 name. */
typealias CarouselModel = com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
