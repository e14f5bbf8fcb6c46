package com.oblalin.aurora.sfcore.navigation_drawer.apps.model

import com.google.gson.annotations.SerializedName

/** The launchpad reply of the b1 API (getLaunchpadData): the org's apps and links. */
class Apps(@SerializedName("listOfItems") var listOfItems: ArrayList<App>? = null) {
    /** One app or link: its name and the link that it opens. */
    class App(@SerializedName("id") var id: String? = null, @SerializedName("name") var name: String? = null, @SerializedName("url") var url: String? = null)
}
