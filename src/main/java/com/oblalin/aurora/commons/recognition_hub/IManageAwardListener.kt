/*
 * Declares the callbacks that rows of managed awards raise toward their host. Every method is
 * abstract, so an implementer must handle all twelve. Row actions hand over the row's
 * DelegateItem, which may be null. Nominate, skip and personalize also pass the row position, and
 * nominate and skip pass the award type string.
 */
package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** Actions on the awards and nominations that a user manages, raised from their list rows. */
interface IManageAwardListener {
    fun clickOnNominateColleagueBtn(awardItem: DelegateItem?)
    fun giveRecognitionPeer()
    fun onTeamMateClick(peopleItem: PeopleItem)
    fun onAwardClick(awardDetail: AwardDetail)
    fun onNominate(awardItem: DelegateItem?, currentPosition: Int, typeOfAward: String)
    fun onClickOfMenuItem(item: DelegateItem?)
    fun skipAward(awardItem: DelegateItem?, position: Int, typeOfAward: String)
    fun onClickViewAward(userId: String?)
    fun showAllAwardsList(data: Any?)
    fun showAllColleaguesList(data: Any?)
    fun openPersonalizeAwardFlow(awardItem: DelegateItem?, position: Int)
    fun showAllManageAward(delegateItems: ArrayList<DelegateItem>, type: Int)
}
