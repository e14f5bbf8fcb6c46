package com.oblalin.aurora.commons.model.question

/** A page of the site search (SiteDataServer search). */
class NewSiteListingResponse
