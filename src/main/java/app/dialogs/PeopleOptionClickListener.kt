/*
 * Handles a tap on an option in a person's profile bottom sheet, and the constructor used sets the
 * mode. Mode 0 copies the person's user fields into a PeopleItem, sends it to
 * GiveRecognitionActivity as a Gson JSON string and starts that activity. Mode 1 adds
 * ProfileExpertiseFragment over R.id.container_layout with the person's endorsement list. Both
 * modes read the same nullable HomeUserInfoResponseZeus and dismiss the dialog before they
 * navigate.
 */
package app.dialogs

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionBottomSheet
import app.util.StringUtils
import com.google.gson.Gson
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.modelnew.home.HomeUserInfoResponseZeus
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity

internal class PeopleOptionClickListener private constructor(private val peopleData: HomeUserInfoResponseZeus?,private val mode: Int, private val dialog: OptionBottomSheet, private val activity : FragmentActivity) : View.OnClickListener {
    /**
     * Putting the data first selects mode 0, which starts the recognition screen.
     */
    constructor(peopleData: HomeUserInfoResponseZeus?, dialog: OptionBottomSheet, activity: FragmentActivity) : this(peopleData,0,dialog,activity)
    /**
     * Putting the dialog first selects mode 1, which opens the expertise list.
     */
    constructor(dialog: OptionBottomSheet, peopleData: HomeUserInfoResponseZeus?, activity: FragmentActivity) : this(peopleData,1,dialog,activity)
    override fun onClick(v: View?) {
        when(mode){
            0 ->{
                val peopleItem = PeopleItem()
                // If any link in this chain is null, the block is skipped and a PeopleItem with
                // default fields is still serialised and sent.
                peopleData?.userInfoResult?.result?.let {
                    peopleItem.peopleId = it.peopleId
                    peopleItem.firstName = it.firstName
                    peopleItem.lastName = it.lastName
                    peopleItem.title = it.title
                    peopleItem.department = it.department
                    peopleItem.img = it.profileImageUrlOriginal
                    peopleItem.location = it.location
                    peopleItem.isFollowing = it.isFollowing
                }

                dialog.dismiss()
                val intent = Intent(activity, GiveRecognitionActivity::class.java)
                intent.putExtra("isFromProfile", true)
                // The item goes into the extras as a JSON string, so GiveRecognitionActivity has
                // to parse it back into a PeopleItem.
                intent.putExtra("peopleItem", Gson().toJson(peopleItem))
                intent.putExtra("content_id", "me")
                intent.putExtra("mix_panel_source", "profile")
                activity.startActivity(intent)
            }
            else ->
            {
                dialog.dismiss()
                val peopleId = peopleData?.userInfoResult?.result?.peopleId
                val listOfItem =
                    peopleData?.userEndrosementResult?.result?.listOfItems
                // The fragment is built only when both the id and the endorsement list are
                // present. If either is missing, nothing opens, although the sheet has already
                // been dismissed.
                val expertiseForPeopleFragment = if (peopleId != null && listOfItem != null) {
                    ProfileExpertiseFragment(peopleId, listOfItem)
                } else
                    null
                if (expertiseForPeopleFragment != null) {
                    val fm = activity.supportFragmentManager
                    StringUtils.beginFragmentTransaction(fm, fm).apply {
                        add(
                            R.id.container_layout,
                            expertiseForPeopleFragment
                        )
                        // Adding to the back stack under this name lets Back remove the fragment
                        // and show the profile again.
                        addToBackStack("profilepublishedContent")
                    }.commit()
                }
            }


        }
    }

}
