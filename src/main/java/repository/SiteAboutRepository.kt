package repository

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** Source of a site's about data and its people lists (b2). */
open class SiteAboutRepository(val restApi: RestAPIInterface?)
