/*
 * Runs one of several database reads or writes off the main thread and applies the result to the
 * object passed as target, with the integer mode choosing both steps. doInBackground picks the
 * database holder and query for the mode: RemoteConfig for modes 0–2 and DatabaseHolder for mode
 * 3, mode 4 and the default. onPostExecute casts that result back by the same mode and updates the
 * target fragment's state or views. Mode and target must match, because the mode branches cast
 * target to a specific fragment type. Modes 1 and 4 share loadFileSearches and
 * populateFileSearches, which branch again on mode 1 versus any other value.
 */
package app.home

import app.config.RemoteConfig
import app.api.ContentRepository
import app.dialogs.AppUtils as DialogAppUtils
import app.feed.AppUtils
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.database.core.tables.FileAttachmentRecentSearches
import com.oblalin.aurora.commons.database.core.tables.People
import com.oblalin.aurora.commons.database.zeus.tables.FileAttachmentRecentSearches as ZeusFileAttachmentRecentSearches
import com.oblalin.aurora.sfcore.modelnew.home.HomeUserInfoResponse
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.modelnew.home.HomeUserInfoResponseZeus
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AllFiles_Fragment as ZeusAllFilesFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew as ZeusProfileFragmentNew
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import database.DatabaseHolder
import android.os.AsyncTask
import android.view.View
import app.files.FileSearchItem
import app.filesearch.FileSearchItemZeus
import app.zeuspeople.PeopleInfo
import app.zeuspeople.PeopleInfoWrapper
import app.zeuspeople.PeoplePermissions
import app.profile.PeopleProfile
import app.profile.ProfilePermissions
import app.profile.UserInfoWrapper

class FileSearchTask : AsyncTask<Any, Void, Any> {
    /**
     * Held untyped and cast in each mode branch that uses it, so a target of the wrong type for
     * the mode fails with a ClassCastException on that branch.
     */
    val target: Any?
    /**
     * mode 0 = cached home data, 1 = recent file searches (core),
     * 2 = offline profile (core), 3 = insert mentions,
     * 4 = recent file searches (zeus), other = offline profile (zeus)
     */
    var mode: Int

    /**
     * General constructor, needed for modes 0, 2 and 5, where target is expected to be
     * HomeFragment2, ProfileFragmentNew or ZeusProfileFragmentNew. onPostExecute handles the zeus
     * profile only for mode 5; other unlisted values run the default read, and the result then
     * goes only to the base class.
     */
    constructor(target: Any?, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Core files screen: mode 1 loads recent searches through RemoteConfig's database.
     */
    constructor(target: AllFiles_Fragment) : this(target, 1)

    /**
     * Zeus files screen: mode 4 loads recent searches through DatabaseHolder's database.
     */
    constructor(target: ZeusAllFilesFragment) : this(target, 4)

    /**
     * Mode 3 writes mentions and does not cast target afterwards.
     */
    constructor(target: ContentRepository?) : this(target, 3)

    /**
     * The meaning of the varargs depends on the mode: modes 2, 5 and other unlisted values read
     * voids[0] as a String id, mode 3 reads it as the mention list, and modes 0, 1 and 4 ignore
     * it. The returned value is passed unchanged to onPostExecute.
     */
    public override fun doInBackground(vararg voids: Any): Any? {
        return when (mode) {
            0 -> {
                RemoteConfig.getInstance()
                // Reads the cached entry stored under the "HomeTable" key; onPostExecute casts it
                // to String?.
                RemoteConfig.getDatabase().appDao().getCachingData("HomeTable")
            }
            1 -> loadFileSearches()
            2 -> {
                // The fragment's own profile id decides which lookup runs, while the id actually
                // queried comes from voids[0].
                if (AppUtils.isIdWith00((target as ProfileFragmentNew).getProfileId())) {
                    // A null instance yields null, which onPostExecute treats like a missing
                    // person and answers by showing the no-data layout.
                    if (RemoteConfig.getInstance() != null) {
                        RemoteConfig.getDatabase().appDao()
                            .getpeopleOfflineByUserId(voids[0] as String)
                    } else {
                        null
                    }
                } else {
                    if (RemoteConfig.getInstance() != null) {
                        RemoteConfig.getDatabase().appDao()
                            .getpeopleOfflineById(voids[0] as String)
                    } else {
                        null
                    }
                }
            }
            3 -> {
                DatabaseHolder.getInstance()
                // The list is cast without a type check. The branch returns null, so onPostExecute
                // falls through to the base implementation.
                DatabaseHolder.getDatabase().appDao().insertAllMentions(voids[0] as List<Nothing>)
                null
            }
            4 -> loadFileSearches()
            else -> if (DatabaseHolder.getInstance() != null) {
                DatabaseHolder.getDatabase().appDao().getpeopleOfflineById(voids[0] as String)
            } else {
                null
            }
        }
    }

    /**
     * Fetches up to 6 recent file searches. Mode 1 reads from the RemoteConfig database, and every
     * other mode, which in practice means mode 4, reads from DatabaseHolder.
     */
    fun loadFileSearches(): List<*>? {
        return when (mode) {
            1 -> {
                RemoteConfig.getInstance()
                RemoteConfig.getDatabase().appDao()
                    .getFileSearches(6)
            }
            else -> {
                DatabaseHolder.getInstance()
                DatabaseHolder.getDatabase().appDao()
                    .getFileSearches(6)
            }
        }
    }

    /**
     * A null or empty list leaves the fragment untouched. A null fragmentView also skips all UI
     * work, so the task ends quietly when the fragment has no view. Otherwise the old items are
     * replaced: for example, 3 rows produce 3 items named by their searchText in query order.
     */
    fun populateFileSearches(recentSearches: List<*>?) {
        when (mode) {
            1 -> {
                if (recentSearches != null && recentSearches.size > 0) {
                    val fragment = target as AllFiles_Fragment
                    if (fragment.fragmentView != null) {
                        if (fragment.recentSearchItems != null) fragment.recentSearchItems.clear()
                        if (recentSearches.size > 0) {
                            for (recentSearch in recentSearches.indices) {
                                val item = FileSearchItem()
                                // The !! throws if the DAO returned a null row.
                                item.setName((recentSearches[recentSearch] as FileAttachmentRecentSearches?)!!.searchText)
                                fragment.recentSearchItems.add(item)
                            }
                        }
                        // The flag is set and the fragment callback runs before the list, header
                        // and results views switch over and the adapter is reattached to show the
                        // rebuilt items.
                        fragment.showingRecentSearches = true
                        fragment.onRecentSearchesLoaded()
                        if (fragment.emptyView != null) fragment.emptyView.visibility = View.GONE
                        fragment.recentSearchList.visibility = View.VISIBLE
                        fragment.resultsView.visibility = View.GONE
                        fragment.recentSearchHeader.visibility = View.VISIBLE
                        fragment.recentSearchList.setAdapter(fragment.recentSearchAdapter)
                    }
                }
                super.onPostExecute(recentSearches)
            }
            else -> {
                // Zeus counterpart of the branch above, using FileSearchItemZeus and the zeus
                // table row type.
                if (recentSearches != null && recentSearches.size > 0) {
                    val fragment = target as ZeusAllFilesFragment
                    if (fragment.fragmentView != null) {
                        if (fragment.recentSearchItems != null) fragment.recentSearchItems.clear()
                        if (recentSearches.size > 0) {
                            for (recentSearch in recentSearches.indices) {
                                val item = FileSearchItemZeus()
                                // The rows must be zeus recent-search records, as returned by
                                // DatabaseHolder's DAO in loadFileSearches.
                                item.setName((recentSearches[recentSearch] as ZeusFileAttachmentRecentSearches?)!!.searchText)
                                fragment.recentSearchItems.add(item)
                            }
                        }
                        fragment.showingRecentSearches = true
                        fragment.onRecentSearchesLoaded()
                        if (fragment.emptyView != null) fragment.emptyView.visibility = View.GONE
                        fragment.recentSearchList.visibility = View.VISIBLE
                        fragment.resultsView.visibility = View.GONE
                        fragment.recentSearchHeader.visibility = View.VISIBLE
                        fragment.recentSearchList.setAdapter(fragment.recentSearchAdapter)
                    }
                }
                super.onPostExecute(recentSearches)
            }
        }
    }

    /**
     * The parameter name is generic: it holds whatever doInBackground returned for the current
     * mode, such as a String, a list or a People row.
     */
    public override fun onPostExecute(recentSearches: Any?) {
        when (mode) {
            0 -> {
                val cachedData = recentSearches as String?
                super.onPostExecute(cachedData)
                (target as HomeFragment2).cachedHomeData.update(cachedData)
            }
            1 -> populateFileSearches(recentSearches as List<*>?)
            2 -> {
                // A null row, whether not found or because RemoteConfig had no instance, or a row
                // without a name leads to the no-data branch below.
                val people = recentSearches as People?
                if (people != null && people.name != null) {
                    // Copies the offline row into the profile model that the fragment normally
                    // receives from the network.
                    val peopleProfile = PeopleProfile().apply {
                        name = people.name
                        title =  people.title
                        department = people.department
                        sfUserId = people.sfUserId
                        phoneExtension = people.phoneExtension
                        peopleId = people.peopleId
                        isFollowing = people.isFollowing
                        isFavorited = (people.isFavorited)
                        phone = (people.phone)
                        mobile = (people.mobile)
                        email = (people.email)
                        img = (people.img)
                        isFavorited = (people.isFavorited)
                        isFollowing = (people.isFollowing)
                        canFollow = (people.canFollow)
                        location = (people.location)
                        department = (people.department)
                        // A fresh permissions object is created, and only its app-manager flag is
                        // filled from the row further down.
                        permissions = (ProfilePermissions())
                        coverImageFile = (people.coverImageFile)
                        segmentId = (people.segmentId)
                        videoCallUsername = (people.videoCallUsername)
                        videoCallProvider = (people.videoCallProvider)
                        permissions?.setIsAppManager(people.isAppManager)
                        about = (people.about)
                        // profileImageUrl is set only when the image value passes
                        // AppUtils.hasValue; otherwise it keeps the model's default.
                        if (AppUtils.hasValue(people.img))
                            profileImageUrl = (people.img)
                        isActive = (people.isActive)
                    }

                    // Wraps the profile as an API-style response, and the fragment renders it
                    // through the same showUserInfo path as live data, marked with
                    // isForGetUserApi.
                    val homeUserInfoResponse = HomeUserInfoResponse().apply {
                        var userInfo = UserInfoWrapper();
                        userInfo.setResult(peopleProfile)
                        this.userInfoResult = userInfo
                        isForGetUserApi = true
                    }
                    (target as ProfileFragmentNew).showUserInfo(homeUserInfoResponse, true)
                } else {
                    val fragmentNew = target as ProfileFragmentNew
                    // The profile body is hidden and the no-data layout inside the unwrapped root
                    // layout is shown. Either !! throws if the view is missing.
                    fragmentNew.profileContent!!.visibility = View.GONE
                    (ResponseUtils.unwrap(fragmentNew.rootLayout) as View).findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
                }
                // onProfileLoadFinished runs in both the found and the not-found case, after the
                // UI has been updated.
                super.onPostExecute(people)
                (target as ProfileFragmentNew).onProfileLoadFinished()
            }
            4 -> populateFileSearches(recentSearches as List<*>?)
            5 -> {
                // Mode 5 expects the zeus People table row produced by the default branch of
                // doInBackground.
                val people = recentSearches as com.oblalin.aurora.commons.database.zeus.tables.People?
                if (people != null && people.name != null) {
                    // Zeus profile model, which also fills first and last name and uses the
                    // original cover and profile image URL fields.
                    val peopleInfo = PeopleInfo().apply {
                        name = (people.name)
                        title = (people.title)
                        firstName = (people.firstName)
                        lastName = (people.lastName)
                        department = (people.department)
                        peopleId = people.peopleId
                        phoneExtension = people.phoneExtension
                        peopleId = people.peopleId
                        isFollowing = (people.isFollowing)
                        isFavorited = (people.isFavorited)
                        phone = (people.phone)
                        mobile = people.mobile
                        email = people.email
                        img = people.img
                        isFollowing = people.isFollowing
                        canFollow = (people.canFollow)
                        location = (people.location)
                        department = (people.department)
                        permissions = (PeoplePermissions())
                        coverImageUrlOriginal = (people.coverImageUrlOriginal)
                        segmentId = (people.segmentId)
                        videoCallUsername = (people.videoCallUsername)
                        videoCallProvider = (people.videoCallProvider)
                        // Here permissions is accessed without a null-safe call, unlike the core
                        // branch.
                        permissions.isAppManager = people.isAppManager
                        about = (people.about)
                        // profileImageUrlOriginal is set only when DialogAppUtils.isNonEmpty
                        // accepts the image value.
                        if (DialogAppUtils.isNonEmpty(people.img))
                            profileImageUrlOriginal = (people.img)
                        isActive = (people.isActive)
                    }
                    // Same wrapping as the core branch, using the zeus response and wrapper types.
                    val userInfoResponse = HomeUserInfoResponseZeus().apply {

                        var userInfo = PeopleInfoWrapper()
                        userInfo.setResult(peopleInfo)
                        this.userInfoResult = userInfo
                        isForGetUserApi = true
                    }
                    (target as ZeusProfileFragmentNew).showUserInfo(userInfoResponse, true)
                } else {
                    // Same no-data handling as mode 2, and it also sets the no-results text to the
                    // internet_fail string.
                    val fragmentNew = target as ZeusProfileFragmentNew
                    fragmentNew.profileContent!!.visibility = View.GONE
                    (ResponseUtils.unwrap(fragmentNew.rootLayout) as View).findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
                    (fragmentNew.findCachedViewById(R.id.noresultstextview) as CustomTextView_Semibold).text =
                        fragmentNew.getString(R.string.internet_fail)
                }
                // Signals completion to the zeus fragment whether or not a profile was shown.
                super.onPostExecute(people)
                (target as ZeusProfileFragmentNew).onProfileLoadFinished()

            }
            else -> super.onPostExecute(recentSearches)
        }
    }
}
