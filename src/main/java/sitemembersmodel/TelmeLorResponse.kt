package sitemembersmodel

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.model.ZeusModelBase

/** Reply of the site data call (b2): the site with its counts; a people list call fills listOfItems. */
class TelmeLorResponse : ZeusModelBase() {
    @SerializedName("result") var result: Latest? = null
    @SerializedName("listOfItems") var listOfItems: ArrayList<PeopleItem>? = null
}
