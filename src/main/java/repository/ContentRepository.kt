package repository

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** Makes the content search and favourite calls (b2) for the content lists. */
class ContentRepository(val restApi: RestAPIInterface?)
