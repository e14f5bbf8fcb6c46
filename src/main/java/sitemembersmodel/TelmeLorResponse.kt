package sitemembersmodel

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.model.ZeusModelBase

/** Reply of the site data call (b2): the site with its member, manager and follower counts. */
class TelmeLorResponse : ZeusModelBase() {
    @SerializedName("result") var result: Latest? = null
}
