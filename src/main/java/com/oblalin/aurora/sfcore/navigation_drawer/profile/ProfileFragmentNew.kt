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
}
