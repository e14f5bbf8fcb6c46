package com.oblalin.aurora.zeus.home.model.ui_model

/** A b2 dashboard tile: the same model as the b1 one. */
typealias HomeSectionModel = com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
