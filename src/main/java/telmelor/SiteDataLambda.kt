/*
 * Serves as an RxJava callback for TelmeLorViewModel, and the constructor's argument order picks
 * caseId: (viewModel, type) gives 1 and (type, viewModel) gives 0. In the data case, type carries
 * the site id that is forwarded to loadSiteData, and each positive count starts one list request.
 * In the clearing case, type names which LiveData list to set to null.
 */
package telmelor

import com.oblalin.aurora.zeus.model.ZeusModelBase
import sitemembersmodel.TelmeLorResponse
import siteinfo.SiteMembersInfo

// caseId 0 clears the list of the given type after an error, any other value handles the site data response for the given site id
class SiteDataLambda private constructor(val caseId :Int, val viewModel: TelmeLorViewModel, val type : String): (Any?) -> Unit {

    constructor(viewModel: TelmeLorViewModel, type: String) : this(1, viewModel, type)

    constructor(type: String, viewModel: TelmeLorViewModel) : this(0, viewModel, type)

    override fun invoke(it: Any?) {
        when(caseId){
            0 -> {
                // Any type other than these three leaves every list untouched.
                if (type == "members")
                    viewModel.members.value = null
                else if (type == "managers")
                    viewModel.managers.value = null
                else if (type == "followers")
                    viewModel.followers.value = null
            }
            else -> {
                // The input must be a ZeusModelBase; anything else, or null, makes the cast throw,
                // while subtypes other than TelmeLorResponse are ignored below.
                val response = it as ZeusModelBase
                when (response) {
                    is TelmeLorResponse -> {

                        // Only a "success" status with a non-null result updates state.
                        if (response.status == "success") {

                            response.result?.let {
                                viewModel.siteData.value = it
                                if (it.memberCount > 0)
                                    viewModel.loadSiteData(type, "members", it)
                                if (it.managerCount > 0)
                                    viewModel.loadSiteData(type, "managers", it)
                                if (it.followerCount > 0)
                                    viewModel.loadSiteData(type, "followers", it)
                                else{
                                    val telmeLorInfo = SiteMembersInfo()
                                    telmeLorInfo.members = it.memberCount
                                    telmeLorInfo.managerCount = it.managerCount
                                    telmeLorInfo.access = it.access
                                    telmeLorInfo.siteId = type
                                    telmeLorInfo.followerCount = 0
                                    telmeLorInfo.followerList = ArrayList()
                                    viewModel.followers.value = telmeLorInfo
                                }

                            }
                        }
                    }
                    else -> {}

                }
            }
        }
    }

}
