package siteinfo

import com.oblalin.aurora.commons.model.people.PeopleItem

/** One people list of a site (members, managers or followers) with the site's counts. */
class SiteMembersInfo {
    var siteId: String? = null
    var access: String? = null
    var members: Int = 0
    var managerCount: Int = 0
    var followerCount: Int = 0
    var followerList: ArrayList<PeopleItem> = ArrayList()
}
