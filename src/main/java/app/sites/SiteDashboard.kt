package app.sites

import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
import com.oblalin.aurora.sfcore.modelnew.home.siteListing.SiteResult

/** The sites screen's four sources in one: a source that failed keeps null. */
class SiteDashboard {
    var featuredSites: SiteSearchResult? = null
    var mySites: SiteSearchResult? = null
    var popularSites: SiteSearchResult? = null
    var siteCategories: SiteResult? = null
}
