/*
 * Click handlers for a profile's options sheet. One opens the report screen through the fragment's
 * registered launcher. The other records the profile's person as blocked in Firebase, switches the
 * fragment to its no-data view and closes the sheet. Both hold the same fragment, profile response
 * and sheet.
 */
package app.feed

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsBottomSheetDialog
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.question.AuthorBy
import com.oblalin.aurora.sfcore.modelnew.home.HomeUserInfoResponse
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.report.ReportActivity
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Semibold

class PeopleActionClickListener(private val callback: ProfileFragmentNew, private val homeModel: HomeUserInfoResponse?, private val bottomSheetDialog: OptionsBottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {


        val authorBy = AuthorBy(
            name = homeModel?.userInfoResult?.result?.name,
            id = homeModel?.userInfoResult?.result?.peopleId
        )


            // The report payload comes from the fragment's createReportPost, not from homeModel,
            // and the sheet closes only after the launch is requested.
            val intent = Intent(callback.requireContext(), ReportActivity::class.java).putExtra("REPORT_POST", callback.createReportPost())
            callback.reportLauncher.launch(intent)
            bottomSheetDialog.dismiss()



    }
}


class PeopleReportActionClickListener(private val callback: ProfileFragmentNew, private val homeModel: HomeUserInfoResponse?, private val bottomSheetDialog: OptionsBottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {

        val authorBy = AuthorBy(
            name = homeModel?.userInfoResult?.result?.name,
            id = homeModel?.userInfoResult?.result?.peopleId
        )
        // Without a person id nothing is written, but the screen still switches to the no-data
        // view.
        if (authorBy.getId() != null) {
            val database = com.google.firebase.database.FirebaseDatabase.getInstance()
            val dbrefernce = database.getReference("UGCBlockedUsers")

            // push() makes a new unique child key on every call, so repeated clicks store repeated
            // entries.
            dbrefernce.push().setValue(authorBy)
        }
        val pullRefreshLayout = callback.pullRefreshLayout
        if (pullRefreshLayout != null)
            ViewUtils.gone(pullRefreshLayout)

        val rLayout =
            callback.findCachedViewById(R.id.rLayoutNodataAvailable) as RelativeLayout?
        val noresultstextview =
            callback.findCachedViewById(R.id.noresultstextview) as CustomTextView_Semibold
        val noresultstextviewText =
            callback.findCachedViewById(R.id.noresultstextviewText) as CustomTextView_Regular
        // The no-data view takes over the profile content once the pull-to-refresh layout is
        // hidden.
        callback.showNoDataView(rLayout, noresultstextview, noresultstextviewText)

        bottomSheetDialog.dismiss()


    }
}
