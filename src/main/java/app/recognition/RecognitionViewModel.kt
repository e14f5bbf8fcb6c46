/*
 * Holds the give-recognition screens' state in LiveData fields and turns it into requests. The
 * public methods launch award loading, points work and submission into coroutine helpers, some in
 * viewModelScope and some in GlobalScope. FeedAwardCollector writes its loaded award into
 * awardDetailLiveData. filterAwards narrows allAwardsLiveData by search text into
 * filteredAwardsLiveData. postRecognition reads the selected award, the chosen items, the body and
 * the site, content and feed key fields at call time, builds a FeedPostRequest and queues it with
 * FeedPoster. reportShareFailure queues a failed request under the same requestId.
 */
package app.recognition

import network.NetworkUtils
import app.feed.Section
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.feed.FeedPostRequest
import d00.ListUtils
import session.SessionManager
import app.ui.OnceLiveData
import app.ui.QueuedLiveData
import app.util.FeedPoster
import theme.ThemeUtils
import app.analytics.AnalyticsManager2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import qd.BaseViewModel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.recognition.remote.RecognitionDataSource
import w.SortComparator
import java.util.Locale
import java.util.Random

/**
 * The data source passed in is exposed as repository, which loadAwardFlow reads to get the award
 * flow for a post.
 */
class RecognitionViewModel(repository: RecognitionDataSource) :
    BaseViewModel<RecognitionNavigator>(null) {

    val repository: RecognitionDataSource = repository

    var chattergroupSiteId: String? = null
    var siteId: String? = null
    var feedListingKey: String? = null
    var eventSource: String? = null
    var externalShare: Boolean = false
    var postId: String? = null
    var shareVisible: Boolean = false
    var contentId: String? = null
    var feedType: FeedType? = null

    /**
     * Random().nextInt(9999) gives 0 to 9998, so the id falls in 1 to 9999; it stays fixed for the
     * view model's life and goes on both the posted request and the failure report.
     */
    val requestId: Int = Random().nextInt(9999) + 1

    var selectedAwardLiveData: MutableLiveData<AwardDetail?> = MutableLiveData()

    var awardsLiveData = QueuedLiveData<Any>()

    var filteredAwardsLiveData = MutableLiveData<List<AwardDetail>?>()

    var allAwardsLiveData: MutableLiveData<List<AwardDetail>?> = MutableLiveData()

    var searchTextLiveData: MutableLiveData<String> = MutableLiveData()

    var dorlaZaLiveData = QueuedLiveData<Any>()

    var dorlaZaSelectedLiveData = QueuedLiveData<ArrayList<CompanyValueItem>>()

    var expertiseLiveData = QueuedLiveData<Any>()

    var expertiseSelectedLiveData = QueuedLiveData<ArrayList<ExpertiseItem>>()

    var bodyLiveData: MutableLiveData<String> = MutableLiveData()

    var awardSubmittedLiveData = OnceLiveData<Any>()

    var recognitionPostedLiveData = OnceLiveData<Any>()

    var pointsValidationLiveData = OnceLiveData<Any>()

    var searchQueryLiveData = OnceLiveData<String>()

    var pointsAwardedLiveData = OnceLiveData<Any>()

    var errorLiveData = MutableLiveData<Any?>()

    var noResultsLiveData = MutableLiveData<Boolean>()

    var feedTypeLiveData = MutableLiveData<Any>()

    var awardDetailLiveData = MutableLiveData<AwardDetail?>()

    var submitDoneLiveData = OnceLiveData<Any?>()

    var selectMonthPos = MutableLiveData<Int>()

    var selectedMonthLD  = MutableLiveData<String>()

    var eventLiveData  = MutableLiveData<ArrayList<RecognitionAwardedBy>?>()

    var selectedUserLD = MutableLiveData<RecognitionAwardedBy?>()

    /**
     * Starts with an empty list rather than null, so the first read of value returns a list.
     */
    var userLiveData  = MutableLiveData<ArrayList<RecognitionAwardedBy>?>().apply { value = ArrayList() }

    /**
     * Sorts the people by name, builds a RecognitionAwardedTo for each, and moves the one whose
     * peopleId equals ThemeUtils.currentPeopleId() to the front. For example, Cara, me and Ben
     * give me, Ben, Cara. A null items gives an empty list, and if several entries match, only the
     * last of them in name order is added.
     */
    fun buildRecipientList(items: ArrayList<PeopleItem?>?): ArrayList<RecognitionAwardedTo>? {
        val recipientsList: ArrayList<RecognitionAwardedTo> =
            ArrayList<RecognitionAwardedTo>()
        var sfRecipient: RecognitionAwardedTo? = null
        items?.sortedWith(SortComparator.comparePeopleNameAscending())
            ?.forEach { i ->
                if (i?.peopleId == ThemeUtils.currentPeopleId()) {
                    sfRecipient = RecognitionAwardedTo(
                        i?.img,
                        i?.name,
                        i?.peopleId,
                        i?.sfUserId,
                        i?.id
                    )
                } else {
                    val item = RecognitionAwardedTo(
                        i?.img,
                        i?.name,
                        i?.peopleId,
                        i?.sfUserId,
                        i?.id
                    )
                    recipientsList.add(item)
                }
            }
        sfRecipient?.let {
            recipientsList.add(0, it)
        }
        return recipientsList
    }

    /**
     * Build up the list of recipients.
     */
    fun buildAwardedToList(items: HashMap<String, PeopleItem?>): ArrayList<RecognitionAwardedTo> {
        // Uses the same ordering as buildRecipientList, but over the map's values and matched
        // against SessionManager.currentPeopleId(); the keys are never read.
        val recipientsList: ArrayList<RecognitionAwardedTo> =
            ArrayList<RecognitionAwardedTo>()
        var sfRecipient: RecognitionAwardedTo? = null
        items.values.sortedWith(SortComparator.comparePeopleNameAscending())
            .forEach lit@{ it ->
                if (it?.peopleId == SessionManager.currentPeopleId()) {
                    sfRecipient = RecognitionAwardedTo(
                        it?.img,
                        it?.name,
                        it?.peopleId,
                        it?.sfUserId,
                        it?.id
                    )
                    // Works as continue: it ends only this element's lambda, and the loop goes on
                    // to the next person.
                    return@lit
                } else {
                    val item = RecognitionAwardedTo(
                        it?.img,
                        it?.name,
                        it?.peopleId,
                        it?.sfUserId,
                        it?.id
                    )
                    recipientsList.add(item)
                }
            }
        sfRecipient?.let {
            // Add me to the first element of the list.
            recipientsList.add(0, it)
        }

        return recipientsList
    }

    /**
     * Fetch awards data for the user.
     */
    fun fetchAwards(hidePostRecognition: Boolean) {
        loaderVisibilityLiveData.postValue(8)
        noResultsLiveData.postValue(false)
        // fetchAwardsCoroutine runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // Calling the suspended function
            fetchAwardsCoroutine(this@RecognitionViewModel, hidePostRecognition)
        }


    }

    fun calculateAwardPoints(
        awards: Map<String?, String?>,
        pointsTotal: Int
    ) {
        // Each call starts its own empty tier map and hands it to the coroutine, so nothing
        // carries over between calls.
        val tiers: MutableMap<String?, CompanyTier?> =
            mutableMapOf()

        viewModelScope.launch {
            // Calling the suspended function
            calculateAwardPointsCoroutine(awards, tiers, pointsTotal, this@RecognitionViewModel)
        }


    }

    /**
     * The checks run in order, so a comments key wins over a site id: key comments with
     * chattergroupSiteId set gives CONTENT. A null or unknown key without a site id falls to HOME,
     * just as homefeed does.
     */
    fun getFeedListingType(): Section {
        return if (feedListingKey.equals("comments")) {
            Section.CONTENT
        } else if (chattergroupSiteId != null) {
            Section.SITE
        } else if (feedListingKey.equals("homefeed")) {
            Section.HOME
        } else {
            Section.HOME
        }
    }

    /**
     * Send the recognition award points.
     */
    fun sendAwardPoints(
        awards: Map<String?, String?>,
        pointsTotal: Int, isDraleLor: Boolean
    ) {
        val tiers: MutableMap<String?, CompanyTier?> =
            mutableMapOf()

        // GlobalScope keeps the send running after the view model is cleared, unlike the
        // viewModelScope launches in the calculate and validate methods.
        GlobalScope.launch {
            // Calling the suspended function
            sendAwardPointsCoroutine(awards, tiers, pointsTotal, this@RecognitionViewModel, isDraleLor)
        }


    }

    /**
     * Validate the recognition award points.
     */
    fun validateAwardPoints(
        awards: Map<String?, String?>,
        pointsTotal: Int
    ) {
        val tiers: MutableMap<String?, CompanyTier?> =
            mutableMapOf()

        viewModelScope.launch {
            // Calling the suspended function
            validateAwardPointsCoroutine(awards, tiers, pointsTotal, this@RecognitionViewModel)
        }

    }


    /**
     * Filter the awards whose name contains the given search text.
     */
    fun filterAwards(text: String, hidePostRecognition: Boolean) {
        // Matching ignores case under Locale.ROOT and trims the text, so "  star " matches "Rising
        // Star". Empty text matches every award, an award with a null name never matches, and a
        // null full list leaves the result null. The value is set directly, so this must be called
        // on the main thread.
        filteredAwardsLiveData.value =
            allAwardsLiveData.value?.filter {
                it.awardName?.lowercase(Locale.ROOT)
                    ?.contains(text.trim().lowercase(Locale.ROOT)) ?: false
            }
        if (NetworkUtils.isNetworkAvailable()) {
            noResultsLiveData.postValue(filteredAwardsLiveData.value.isNullOrEmpty())
            loaderVisibilityLiveData.postValue(8)
        } else {
            // Offline, an empty result goes to handleError instead of to the no-results state,
            // which is kept false.
            if (filteredAwardsLiveData.value.isNullOrEmpty()) {
                handleError(Throwable("ERROR_INTERNETCONNECTION"), 0, false)
            }
            noResultsLiveData.postValue(false)
        }
        // This only clears the search text; the filtered list set above stays as it is.
        if (hidePostRecognition) {
            searchTextLiveData.value = ""
        }
    }


    /**
     * Queue the recognition post.
     */
    fun postRecognition(
        selectedPeopleIds: HashMap<String, PeopleItem?>,
        mentionedUserList: ArrayList<PeopleItem?>?,
        imageList: ArrayList<Any?>?,
        isToxic: ToxicityResult?,
        isDraleLor: Boolean
    ) {

        // The selected award, chosen items, body, siteId, contentId and feed key are read now, so
        // they must be set before the call.
        val feedPostRequest = FeedPostRequest()
        val awardDetail: AwardDetail? = selectedAwardLiveData.value

        if (ListUtils.hasItems(dorlaZaSelectedLiveData.value)) {
            val dorlaZa = dorlaZaSelectedLiveData.value ?: arrayListOf()
            // awardDetail is the object selectedAwardLiveData holds, so the sorted copies written
            // here travel in feedPostRequest.awardDetail; with nothing selected, the award's lists
            // stay as they were.
            awardDetail?.selectedDorlaZa =
                dorlaZa.sortedWith(
                    SortComparator.comparePeopleSelectedDorlaZaAscending()
                ).let { it -> ArrayList(it) }
        }
        if (ListUtils.hasItems(expertiseSelectedLiveData.value)) {
            val expertise = expertiseSelectedLiveData.value ?: arrayListOf()
            awardDetail?.expertiseItems =
                expertise.sortedWith(
                    SortComparator.compareExpertisesAscending()
                ).let { it -> ArrayList(it) }
        }
        feedPostRequest.awardDetail = selectedAwardLiveData.value
        feedPostRequest.selectedPeopleIds = selectedPeopleIds
        // The current user, matched through SessionManager, comes first among the recipients, and
        // the others follow in name order.
        feedPostRequest.recognitionAwardedTo = buildAwardedToList(selectedPeopleIds)
        feedPostRequest.recognitionAwardedBy = RecognitionAwardedBy(
            img = SessionManager.currentImg(),
            name = SessionManager.currentName(),
            peopleId = SessionManager.currentPeopleId(),
            id = SessionManager.currentSfUserId()
        )
        feedPostRequest.feedListingTypes = getFeedListingType()
        feedPostRequest.chattergroupSiteId = siteId
        feedPostRequest.contentId = contentId
        feedPostRequest.response = "posting"
        feedPostRequest.userMentionedList = mentionedUserList
        feedPostRequest.attachedImagesFiles = imageList
        feedPostRequest.requestId = requestId
        feedPostRequest.externalShare = externalShare
        // Hub posts carry the text in draleLorMessage and set the current user as giver.
        // Other posts carry the text in body.
        if (isDraleLor) {
            feedPostRequest.draleLorMessage = bodyLiveData.value
            feedPostRequest.subType = "RECOGNITION"

            val res = ActivityItem()
            res.giver = PeopleItem(
                id = SessionManager.currentSfUserId(),
                peopleId = SessionManager.currentPeopleId(),
                name = SessionManager.currentName(),
                img =
                SessionManager.currentImg()

            )

            feedPostRequest.recognitionActivityItem = res
        } else {
            feedPostRequest.body = bodyLiveData.value
        }
        feedPostRequest.toxicityResult = isToxic
        feedPostRequest.postType = "recognition"
        // Add the post message to the queue with a posting status
        FeedPoster.getInstance().submit(feedPostRequest)
        // This is set only after FeedPoster.submit returns, so observers hear of it once the
        // request is queued.
        submitDoneLiveData.value = null
    }

    fun submitRecognition(
        selectedPeopleIds: HashMap<String, PeopleItem?>,
        mentionedUserList: ArrayList<PeopleItem?>?,
        imageList: MutableList<Any?>?,
        awardDetail: AwardDetail?,
        toxicityResult: ToxicityResult?

    ) {

        // Like sendAwardPoints, this runs in GlobalScope and so outlives the view model.
        GlobalScope.launch {
            // Calling the suspended function
            submitRecognitionCoroutine(this@RecognitionViewModel, selectedPeopleIds, mentionedUserList, imageList, awardDetail, toxicityResult)

        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        // Only giveRecognition and recognitionSuccessful get a source key, and other events log an
        // empty object. When eventSource is null, org.json's put removes the key, so the data
        // stays empty.
        val data = JSONObject()
        when (event) {
            AnalyticsEvent.giveRecognition -> {
                data.put("give_recognition_source", eventSource)
            }
            AnalyticsEvent.recognitionSuccessful -> {
                data.put("recognition_successful_source", eventSource)
            }
            else -> {

            }
        }
        AnalyticsLogger.log(event, data)
    }

    fun setSearchText(string: String) {
        // postValue lets this be called from any thread; the value reaches observers later on the
        // main thread.
        searchQueryLiveData.postValue(string)
    }

    companion object {
        /**
         * Queues a request marked failed that carries the same requestId, content id, site id and
         * body as the original post. It logs a delayed ShareFailure event only when the share was
         * external.
         */
        fun reportShareFailure(recognitionViewModel: RecognitionViewModel) {
            val failedReceivePost = FeedPostRequest()
            failedReceivePost.response = "failed"
            failedReceivePost.feedListingTypes = recognitionViewModel.getFeedListingType()
            failedReceivePost.result = null
            failedReceivePost.contentId = recognitionViewModel.contentId
            failedReceivePost.chattergroupSiteId = recognitionViewModel.chattergroupSiteId
            failedReceivePost.body = recognitionViewModel.bodyLiveData.getValue()
            failedReceivePost.requestId = recognitionViewModel.requestId
            FeedPoster.getInstance().submit(failedReceivePost)
            if (recognitionViewModel.externalShare) {
                AnalyticsManager2.getInstance().eventDelayed("ShareFailure")
            }
        }


    }

    /**
     * Both properties return the existing LiveData objects, so observing awards is the same as
     * observing awardDetailLiveData.
     */
    val awards: MutableLiveData<AwardDetail?>
        get() = awardDetailLiveData
    val selectedAward: MutableLiveData<AwardDetail?>
        get() = selectedAwardLiveData

    fun isShareVisible(): Boolean {
        return shareVisible
    }

    fun setCurrentPostId(id: String?) {
        postId = id
    }

    /** True while the hub's user selection shows the people already chosen. */
    val selectionMode = MutableLiveData<Boolean>(false)

    /** Set when the hub flow moves on to the give-award screen. */
    val giveAwardEvent = MutableLiveData<Any>()

    /** The people a recognition sheet lists. */
    val followLiveData = MutableLiveData<List<PeopleItem?>>()

    /** The people chosen in the give-recognition flow, by people id. */
    val selectedPeopleIds = HashMap<String, PeopleItem?>()

    /** Loads the people with [ids] into followLiveData. */
    suspend fun fetchPeople(ids: List<String>) {
        // The value is set directly, so the caller must be on the main thread; a null result
        // becomes an empty list.
        followLiveData.value = viewmodel.fetchPeopleByIds(ids).orEmpty()
    }

    /** Empties the award search, so every award shows again. */
    fun clearSearchText() {
        // With the empty filter, every award that has a name shows, while those with a null name
        // stay hidden; passing false keeps filterAwards from clearing the text a second time.
        searchTextLiveData.value = ""
        filterAwards("", false)
    }

    /** One-off requests to the give-recognition screen. */
    val oneTimeLiveData = OnceLiveData<OneTimeUi>()

    /**
     * Because the class is sealed, a when over OneTimeUi is exhaustive with OpenShareInFeedOverlay
     * as its only case.
     */
    sealed class OneTimeUi {
        object OpenShareInFeedOverlay : OneTimeUi()
    }
}
