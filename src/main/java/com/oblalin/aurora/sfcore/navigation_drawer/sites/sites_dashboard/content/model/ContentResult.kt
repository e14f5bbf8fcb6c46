package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model

/** A reply or body of the b1 API. No first-commit code reads or sets its fields yet. */
class ContentResult
