package com.oblalin.aurora.sfcore.home.model

/** Reply of the b1 home dashboard tiles call (getDashboardTiles). */
class HomeFixTileResponse
