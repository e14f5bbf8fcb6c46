package launchpad

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps

/** The launchpad reply of the b2 API (getLaunchpadData): the org's apps and links, shaped as b1's. */
class LaunchpadApps(@SerializedName("listOfItems") var listOfItems: ArrayList<Apps.App>? = null)
