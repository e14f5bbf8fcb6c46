package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.home.FileSearchTask
import com.oblalin.aurora.zeus.modelnew.home.HomeUserInfoResponseZeus
import com.simpplr.cb.softbanksbgi.R
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import kotlinx.coroutines.launch

/**
 * A person's profile (b2), for the "profileId" argument: shown from the stored copy (FileSearchTask mode 5), without
 * one the no-data layout, until the server's copy (loadProfile) replaces it.
 */
class ProfileFragmentNew : Fragment() {
    var rootLayout: View? = null
    var profileContent: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.profile_summary_fragment, container, false)
        rootLayout = root
        profileContent = root.findViewById(R.id.profileContent)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FileSearchTask(this, 5).execute(arguments?.getString("profileId") ?: "")
        loadProfile()
    }

    /** Asks the server for the profile through the profile source (DelegatingListener kind 20); the reply replaces the stored copy. */
    fun loadProfile() {
        val holder = androidx.lifecycle.ViewModelProvider(this).get(organization.ProfileOrgHolder::class.java)
        val input = androidx.lifecycle.MutableLiveData<request.RequestPair>()
        input.switchMap { app.listeners.DelegatingListener(holder, 20).apply(it) as androidx.lifecycle.LiveData<Any?> }
            .observe(viewLifecycleOwner) { result ->
                val text = (result as? resource.Success<*>)?.data as String? ?: return@observe onProfileLoadFinished()
                val wrapper = com.google.gson.Gson().fromJson(text, app.zeuspeople.PeopleInfoWrapper::class.java)
                if (wrapper?.result == null) return@observe onProfileLoadFinished()
                showUserInfo(HomeUserInfoResponseZeus().apply { userInfoResult = wrapper; isForGetUserApi = true }, false)
                onProfileLoadFinished()
            }
        input.value = request.RequestPair().apply { url = "v1/identity/people/" + arguments?.getString("profileId").orEmpty() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootLayout = null
        profileContent = null
    }

    fun findCachedViewById(id: Int): View? = rootLayout?.findViewById(id)

    /** Fills the profile's fields; [fromCache] tells a stored copy from a fresh one. */
    fun showUserInfo(response: HomeUserInfoResponseZeus, fromCache: Boolean) {
        profile = response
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
        // The person's recognitions open over home, as the profile's award section asks home for them ("FROM" Recognitions).
        findCachedViewById(R.id.profileRecognitions)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                startActivity(android.content.Intent(requireContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java)
                    .putExtra("FROM", "Recognitions").putExtra("ID", info.peopleId).putExtra("user", info.name)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    /** The load ended, with or without a profile: the progress goes. */
    fun onProfileLoadFinished() {
        findCachedViewById(R.id.profileProgress)?.visibility = View.GONE
    }

    /** The profile shown. */
    var profile: HomeUserInfoResponseZeus? = null

    /** The follow option of the profile's sheet: follows the person shown, or unfollows them when followed already. */
    fun onDialogAction() {
        val info = profile?.userInfoResult?.result ?: return
        val service = network.ServiceFactory(di.AppModule()).tokenService()?.apiClient
            ?.create(com.oblalin.aurora.networking.api_services.RecognitionService::class.java) ?: return
        val flow = app.follow.FollowUnfollowFlow(app.follow.RecognitionRepository(service, service),
            com.google.gson.Gson().toJson(mapOf("peopleId" to info.peopleId)), if (info.isFollowing) "unfollow" else "follow")
        lifecycleScope.launch {
            flow.emitTo(kotlinx.coroutines.flow.FlowCollector { if (it is com.oblalin.aurora.commons.model.Resource.Success) info.isFollowing = !info.isFollowing })
        }
    }
}
