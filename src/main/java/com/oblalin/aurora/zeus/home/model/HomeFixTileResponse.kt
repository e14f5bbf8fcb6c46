package com.oblalin.aurora.zeus.home.model

/** Reply of the b2 fixed home tiles call. No first-commit code reads its fields yet. */
class HomeFixTileResponse
