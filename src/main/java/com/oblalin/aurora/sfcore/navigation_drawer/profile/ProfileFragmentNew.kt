package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.home.FileSearchTask
import app.settings.SettingsStore
import com.oblalin.aurora.sfcore.modelnew.home.HomeUserInfoResponse
import com.simpplr.cb.softbanksbgi.R
import android.app.Activity
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.dispatch.DispatchingCallback
import app.feed.AppUtils
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.question.AuthorBy
import profileviewmodel.ProfileFollowViewModel
import request.ProfileRequestType
import request.RequestPair
import resource.Success
import java.util.WeakHashMap

/**
 * A person's profile (b1), for the "profileId" argument (empty: the signed-in user): shown from the stored copy
 * (FileSearchTask mode 2); without one the no-data layout shows instead.
 */
class ProfileFragmentNew : Fragment() {
    var rootLayout: View? = null
    var profileContent: View? = null

    /** The id of the profile shown: the argument, or the signed-in user's people id when it is empty. */
    fun getProfileId(): String = arguments?.getString("profileId").takeUnless { it.isNullOrEmpty() } ?: SettingsStore.getPeopleId().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.profile_summary_fragment, container, false)
        rootLayout = root
        profileContent = root.findViewById(R.id.profileContent)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FileSearchTask(this, 2).execute(getProfileId())
        loadProfile()
        // The person's recognition summary (ProfileRecognitionAwardFragment), below the profile's fields.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.profileRecognition,
            com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment().apply { arguments = Bundle().apply { putString("peopleId", getProfileId()) } }).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootLayout = null
        profileContent = null
    }

    fun findCachedViewById(id: Int): View? = rootLayout?.findViewById(id)

    /** Fills the profile's fields; [fromCache] tells a stored copy from a fresh one. */
    fun showUserInfo(response: HomeUserInfoResponse, fromCache: Boolean) {
        val info = response.userInfoResult?.result ?: return
        profileContent?.visibility = View.VISIBLE
        findCachedViewById(R.id.rLayoutNodataAvailable)?.visibility = View.GONE
        val fields = mapOf(
            R.id.profileName to info.name, R.id.profileTitle to info.title, R.id.profileDepartment to info.department,
            R.id.profileLocation to info.location, R.id.profileEmail to info.email, R.id.profilePhone to (info.mobile ?: info.phone)
        )
        for ((id, value) in fields) {
            (findCachedViewById(id) as TextView?)?.apply {
                text = value
                visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /** The load ended, with or without a profile: the progress goes. */
    fun onProfileLoadFinished() {
        findCachedViewById(R.id.profileProgress)?.visibility = View.GONE
    }

    /** The profile as last loaded from the server (its org chart part is kept in [orgChart]). */
    var homeModel: HomeUserInfoResponse? = null
    var orgChart: app.orgchart.OrgChartResponse? = null
    private var connections: ProfileFollowViewModel? = null

    /** Opens the report screen; a report sent shows its thanks. */
    val reportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) Toast.makeText(requireContext(), R.string.m5_report_sent, Toast.LENGTH_SHORT).show()
    }

    /** The refreshable part of the screen: the profile's content. */
    val pullRefreshLayout: View? get() = profileContent

    /** Asks the server for the profile (then its org chart, endorsements and contents) through the connections view model. */
    fun loadProfile() {
        val viewModel = ViewModelProvider(this, RepositoryViewModelFactory("profileFollowFavoriteRepository", 0)).get(ProfileFollowViewModel::class.java)
        connections = viewModel
        val dispatch = DispatchingCallback(viewModel, 19)
        viewModel.loadListInput.switchMap { dispatch.apply(it) as LiveData<Any?> }.observe(viewLifecycleOwner) { onConnectionsResult(it) }
        val id = getProfileId()
        val data = if (AppUtils.isIdWith00(id)) mapOf("sfUserId" to id) else mapOf("peopleId" to id)
        viewModel.loadListInput.value = RequestPair().apply {
            type = ProfileRequestType.PROFILE_FETCH
            params = WeakHashMap(mapOf("userInfoJson" to Gson().toJson(data)))
        }
    }

    private fun onConnectionsResult(result: Any?) {
        when {
            result is HomeUserInfoResponse && result.isForGetUserApi -> { homeModel = result; showUserInfo(result, false); showFollowState(); showOrgChartEntry(); showOptionsEntry(); onProfileLoadFinished(); showIfBlocked() }
            result is HomeUserInfoResponse && result.isOrgCharApi -> { orgChart = result.orgChartResult; showManager() }
            result is HomeUserInfoResponse && result.isEndorsementApi -> homeModel?.userEndrosementResult = result.userEndrosementResult
            result is HomeUserInfoResponse && result.isPublishContentApi -> homeModel?.contentResult = result.contentResult
            result is Success<*> -> homeModel?.userInfoResult?.result?.let { it.isFollowing = !it.isFollowing; showFollowState() }
        }
    }

    private fun showManager() {
        val manager = orgChart?.result?.parent
        (findCachedViewById(R.id.profileManager) as TextView?)?.apply {
            text = manager?.name?.let { getString(R.string.m5_profile_manager, it) }
            visibility = if (manager?.name == null) View.GONE else View.VISIBLE
        }
    }

    private fun showFollowState() {
        val info = homeModel?.userInfoResult?.result ?: return
        (findCachedViewById(R.id.profileFollow) as TextView?)?.apply {
            visibility = if (info.peopleId == SettingsStore.getPeopleId()) View.GONE else View.VISIBLE
            setText(if (info.isFollowing) R.string.m5_unfollow else R.string.m5_follow)
            setOnClickListener { onPeopleOptionSelected() }
        }
    }

    /** The follow option: follows the person shown, or unfollows them when followed already. */
    fun onPeopleOptionSelected() {
        val info = homeModel?.userInfoResult?.result ?: return
        connections?.loadListInput?.value = RequestPair().apply {
            type = ProfileRequestType.PROFILE_FOLLOW
            url = "apex/DataServerRW"
            params = WeakHashMap(mapOf("target" to "ToggleFollowDataServer", "action" to if (info.isFollowing) "unfollow" else "follow",
                "origin" to "mobile", "data" to Gson().toJson(mapOf("peopleId" to info.peopleId))))
        }
    }

    /** The person reported, as the report screen sends it: their name and people id. */
    fun createReportPost(): String {
        val info = homeModel?.userInfoResult?.result
        return Gson().toJson(AuthorBy(info?.name, info?.peopleId))
    }

    /** Shows the no-data view in place of the profile, with the blocked-profile title and text. */
    fun showNoDataView(layout: RelativeLayout?, title: TextView, text: TextView) {
        profileContent?.visibility = View.GONE
        layout?.visibility = View.VISIBLE
        title.setText(R.string.m5_profile_blocked)
        text.setText(R.string.m5_profile_blocked_text)
    }

    /** A person the user blocked (Options → Block, kept under "UGCBlockedUsers") shows the blocked view in place of the profile. */
    private fun showIfBlocked() {
        val peopleId = homeModel?.userInfoResult?.result?.peopleId ?: return
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("UGCBlockedUsers").addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                if (rootLayout == null || snapshot.children.none { it.getValue(AuthorBy::class.java)?.getId() == peopleId }) return
                showNoDataView(findCachedViewById(R.id.rLayoutNodataAvailable) as RelativeLayout?,
                    findCachedViewById(R.id.noresultstextview) as TextView, findCachedViewById(R.id.noresultstextviewText) as TextView)
            }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
    }

    /** The org chart option: opens the chart around the person shown, over this screen. */
    private fun showOrgChartEntry() {
        val peopleId = homeModel?.userInfoResult?.result?.peopleId ?: return
        findCachedViewById(R.id.profileOrgChart)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                val chart = com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment().apply { arguments = Bundle().apply { putString("peopleId", peopleId) } }
                parentFragmentManager.beginTransaction().add(R.id.container_layout, chart).addToBackStack("orgChart").commit()
            }
        }
    }

    /** The options of another person's profile, in a sheet: follow, give recognition, expertise, report and block. */
    private fun showOptionsEntry() {
        val info = homeModel?.userInfoResult?.result ?: return
        if (info.peopleId == SettingsStore.getPeopleId()) return
        findCachedViewById(R.id.profileOptions)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                val sheet = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
                val options = layoutInflater.inflate(R.layout.m5_profile_options, null)
                sheet.setContentView(options)
                (options.findViewById<TextView>(R.id.optionFollow)).apply {
                    setText(if (info.isFollowing) R.string.m5_unfollow else R.string.m5_follow)
                    setOnClickListener(app.feed.ProfileDismissClickListener(this@ProfileFragmentNew, sheet))
                }
                options.findViewById<View>(R.id.optionRecognize).setOnClickListener(app.feed.PeopleOptionClickListener(homeModel, sheet, requireActivity()))
                options.findViewById<View>(R.id.optionExpertise).setOnClickListener(app.feed.PeopleOptionClickListener(sheet, homeModel, requireActivity()))
                options.findViewById<View>(R.id.optionReport).setOnClickListener(app.feed.PeopleActionClickListener(this@ProfileFragmentNew, homeModel, sheet))
                options.findViewById<View>(R.id.optionBlock).setOnClickListener(app.feed.PeopleReportActionClickListener(this@ProfileFragmentNew, homeModel, sheet))
                sheet.show()
            }
        }
    }
}
