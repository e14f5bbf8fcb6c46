package app.upload

import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** Asks the server for an upload key; with no service set, no call is made. */
class UploadKeyRepository(@JvmField var apiInterface: RestAPIInterface? = null)
