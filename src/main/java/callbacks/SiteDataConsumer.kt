/*
 * Builds a SiteMembersInfo from the site's counts and one page of people, and replaces the view
 * model's list chosen by type.
 */
package callbacks

import com.oblalin.aurora.commons.database.zeus.tables.Latest
import siteinfo.SiteMembersInfo
import sitemembersmodel.TelmeLorResponse
import telmelor.TelmeLorViewModel

/** Kind 6: a page of a site's people list becomes the view model's list of that type. */
class SiteDataConsumer(
    private val kind: Int,
    private val type: String,
    private val siteData: Latest,
    private val viewModel: TelmeLorViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any other value type, or null, throws here.
        val response = value as TelmeLorResponse
        val info = SiteMembersInfo().apply {
            siteId = siteData.siteId
            access = siteData.access
            members = siteData.memberCount
            managerCount = siteData.managerCount
            followerCount = siteData.followerCount
            // The page goes here whatever the type; a missing list becomes empty.
            followerList = response.listOfItems ?: ArrayList()
        }
        // A type other than the three leaves every list unchanged.
        when (type) {
            "members" -> viewModel.members.value = info
            "managers" -> viewModel.managers.value = info
            "followers" -> viewModel.followers.value = info
        }
    }
}
