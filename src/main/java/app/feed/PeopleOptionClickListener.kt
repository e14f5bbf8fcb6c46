/*
 * Handles the two profile options that leave the sheet: giving recognition to the shown person, or
 * opening their expertise list. A private constructor takes an action code, and the two public
 * constructors pick 0 or 1 by argument order alone. The init block copies the arguments into the
 * fields. Each click dismisses the sheet before navigating.
 */
package app.feed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsBottomSheetDialog
import app.util.StringUtils
import com.google.gson.Gson
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.modelnew.home.HomeUserInfoResponse
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity

class PeopleOptionClickListener private constructor(homeModel: HomeUserInfoResponse?, bottomSheetDialog: OptionsBottomSheetDialog, activity: FragmentActivity, action: Int) : View.OnClickListener {

    internal var homeModel: HomeUserInfoResponse? = null
    internal var bottomSheet : OptionsBottomSheetDialog

    // 0 opens the recognition screen, 1 opens the expertise list
    internal var action: Int
    internal var activity: FragmentActivity

    /**
     * Model-first argument order selects action 0, the recognition screen.
     */
    constructor(homeModel: HomeUserInfoResponse?, bottomSheetDialog: OptionsBottomSheetDialog, activity: FragmentActivity): this(homeModel, bottomSheetDialog, activity, 0)

    /**
     * Sheet-first argument order selects action 1, so swapping the arguments changes the
     * behaviour.
     */
    constructor(bottomSheetDialog: OptionsBottomSheetDialog, homeModel: HomeUserInfoResponse?, activity: FragmentActivity): this(homeModel, bottomSheetDialog, activity, 1)

    override fun onClick(v: View) {
        // Any code other than 0 takes the expertise branch.
        if (action == 0){

            val peopleItem: PeopleItem = PeopleItem()
            val result = homeModel?.userInfoResult?.result
            // With no profile result, the PeopleItem keeps its defaults and is still sent.
            if (result != null) {
                peopleItem.peopleId = result.peopleId
                peopleItem.sfUserId = result.sfUserId
                peopleItem.name = result.name
                peopleItem.title = result.title
                peopleItem.department = result.department
                peopleItem.img = result.img
                peopleItem.location = result.location
                peopleItem.isFollowing = result.isFollowing
                peopleItem.locationId = result.locationId
                peopleItem.departmentId = result.departmentId
            }
            bottomSheet.dismiss()
            val intent = Intent(activity, GiveRecognitionActivity::class.java)
            intent.putExtra("isFromProfile", true)
            // The person travels as a Gson JSON string whose keys are the PeopleItem field names.
            intent.putExtra("peopleItem", Gson().toJson(peopleItem))
            intent.putExtra("content_id", "me")
            intent.putExtra("mix_panel_source", "profile")
            activity.startActivity(intent)
        }else{

            bottomSheet.dismiss()
            val sfUserId = homeModel?.userInfoResult?.result?.sfUserId
            val endorsements = if (sfUserId != null) homeModel?.userEndrosementResult?.result else null
            // The fragment is built only when both the user id and the endorsement result exist;
            // otherwise the click just closes the sheet.
            val fragment: Fragment? = if (sfUserId != null && endorsements != null) ProfileExpertiseFragment(sfUserId, endorsements) else null

            if (fragment != null) {
                StringUtils.beginFragmentTransaction(activity.supportFragmentManager, activity.supportFragmentManager).also {
                    it.add(R.id.container_layout, fragment)
                    // Adding the transaction to the back stack lets Back pop the expertise list
                    // again.
                    it.addToBackStack("profilepublishedContent")
                    it.commit()
                }
            }

        }
    }

    /**
     * This block runs after the property initializers, so homeModel is first null and then set
     * here. The other fields have no initializer and depend on this block.
     */
    init {
        this.homeModel = homeModel
        this.bottomSheet = bottomSheetDialog
        this.action = action
        this.activity = activity
    }
}
