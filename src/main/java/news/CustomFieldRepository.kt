package news

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** The organisation's custom profile fields (backend type 2), asked through [restApi]; with no service set, no call is made. */
class CustomFieldRepository(@JvmField var restApi: RestAPIInterface? = null)
