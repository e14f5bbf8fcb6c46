/*
 * Holds the state behind a composer's mention and topic suggestions: the current query, page
 * tokens, the accumulated suggestion list, and the authors and recent picks chosen so far.
 * Searches launch coroutines that build a JSON body with the term, a size of 16 and an optional
 * page token. They call the people and site endpoints, or the topic endpoint, through
 * mentionRepo.restService, then pass the page to publish on the main thread. A shared requestId,
 * incremented by each request, lets publish discard pages from requests that were superseded.
 * Picked items are saved through the database's recentDao by deleting any earlier copy before
 * inserting the new one.
 */
package app.mentions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import app.config.RemoteConfig
import app.helpers.AppUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.MentionData
import app.ui.QueuedLiveData

class MentionsViewModel(val mentionRepo: ApiHost) : ViewModel() {

    val mentionsLiveData = QueuedLiveData<MentionData>()
    val topicsLiveData = QueuedLiveData<MentionData>()
    /**
     * Each emission is a fresh copy of items, so observers never hold the list that is later
     * cleared or appended to.
     */
    val itemsLiveData = QueuedLiveData<List<MentionData>>()

    var hasMore: Boolean = false
    /**
     * Both flags gate loadMoreMentions and loadMoreTopics; isLoadingMore becomes true when a
     * request starts and false only when publish accepts that request's page.
     */
    var isLoadingMore: Boolean = false

    var pageIndex = 0
    var pageSize = 0
    var totalCount: Int = 0

    var query: String? = null

    /**
     * Suggestions gathered so far: a first page replaces it and later pages append to it, always
     * on the main thread.
     */
    var items = arrayListOf<MentionData>()

    val isLoading = MutableLiveData<Boolean>().apply {
        value = false
    }
    val isSearching = MutableLiveData<Boolean>()
    val isEmptyState = MutableLiveData<Boolean>()

    val countLiveData = QueuedLiveData<Int>()
    val authorList = arrayListOf<AuthoredBy>()
    /**
     * Bumped by every people, site or topic load, so publish applies only the page of the most
     * recent request of either kind.
     */
    @Volatile var requestId = 0
    var lastTerm: String? = null

    /**
     * Holds the last search or loadMentionsFor job, which cancelSearch and resetSuggestions
     * cancel; fetchTopics jobs are not stored here.
     */
    var searchJob: Job? = null


    fun startLoading() {
        isLoading.value = true
        isSearching.value = false
        isEmptyState.value = false
    }

    fun finishSearch() {
        isLoading.value = true
        isSearching.value = true
        isEmptyState.value = false
    }


    private var itemsList = arrayListOf<MentionData>()

    /**
     * Appends the chosen suggestion to authorList; a listType of "Topics" matches regardless of
     * case and is stored as "topics" with no user or people id.
     */
    fun addAuthor(it: MentionData) {
        val author = AuthoredBy()
        author.setName(it.name)
        author.setUrl(it.url)
        author.setImg(it.img)
        author.setId(it.id)
        // Topics only carry their type; people and sites also keep ids and privacy
        if (AppUtils.isNotBlankSequence(it.listType) && it.listType.equals("topics", ignoreCase = true)) {
            author.setType("topics")
        } else {
            author.setUserId(it.sfUserId)
            author.setPeopleId(it.peopleId)
            author.setType(it.listType)
            // A null isPrivate counts as public and is stored as 0.
            author.setIsPrivateSite(if (it.isPrivate == true) 1 else 0)
        }
        authorList.add(author)
    }

    /**
     * Reloads the first page for the current query and does nothing while query is null.
     */
    fun refreshMentions() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshBlock()
        }
    }

    /**
     * Uses viewModelScope's default main dispatcher, unlike the other loaders, which start on
     * Dispatchers.IO.
     */
    fun search(term: String) {
        searchJob = viewModelScope.launch {
            searchBlock(term)
        }
    }

    /**
     * Callers get the job back, since cancelSearch cannot stop it.
     */
    fun fetchTopics(): Job = viewModelScope.launch(Dispatchers.IO) {
        fetchTopicsBlock()
    }


    fun loadMentionsFor(next: String?) {
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            loadMentionsBlock(next)
        }
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread, as it does when publish
     * calls it.
     */
    fun cancelSearch() {
        hasMore = false
        isLoading.value = false
        isSearching.value = false
        isEmptyState.value = true
        searchJob?.cancel()
    }

    /**
     * Deleting the earlier entry first means picking the same item again moves it to the newest
     * entry instead of duplicating it.
     */
    fun saveMention(it: MentionData) {
        val recentMention = RecentMentions().apply {
            peopleId = it.peopleId
            url = it.url
            type = it.listType
            name = it.name
            img = it.img
            // mentionId prefers sfUserId and falls back to id, and site entries are deleted by
            // that value while every other type is deleted by peopleId.
            if(AppUtils.isValidString(it.sfUserId)){
                mentionId = it.sfUserId
            }
            else {
                mentionId = it.id
            }
            date = Date()
            // 1 marks a private item, -1 a public one
            privateFlag = if (it.isPrivate == true) 1 else -1
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (it.listType == "sites")
                RemoteConfig.getInstance().getDatabase().recentDao().deleteCachedMentionSite(recentMention.mentionId)
            else
                RemoteConfig.getInstance().getDatabase().recentDao().deleteCachedMention(recentMention.peopleId)
            RemoteConfig.getInstance().getDatabase().recentDao().insertRecentMentions(recentMention)
        }
    }

    fun saveTopic(it: MentionData) {
        val recentTopic = RecentTopics().apply {
            sfUserId = it.sfUserId
            url = it.url
            type = it.listType
            name = it.name
            img = it.img
            topicId = it.id
            date = Date()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Earlier topic entries are matched by name, so two topics that share a name replace
            // each other.
            RemoteConfig.getInstance().getDatabase().recentDao().deleteCachedTopic(recentTopic.name)
            RemoteConfig.getInstance().getDatabase().recentDao().insertRecentTopics(recentTopic)
        }
    }

    /**
     * Replaces the suggestions with the stored recent topics (the DAO is passed 10); topic ids are
     * not copied into the items.
     */
    fun loadRecentTopics() {
        viewModelScope.launch(Dispatchers.IO) {
            val allTopics = RemoteConfig.getInstance().getDatabase().recentDao().getAllTopics(10)
            kotlinx.coroutines.withContext(Dispatchers.Main) {
            items.clear()
            if (allTopics.size > 0)
                for (recentTopic in allTopics) {
                    val item = MentionData()
                    item.img = recentTopic.img
                    item.listType = recentTopic.type
                    item.name = recentTopic.name
                    item.url = recentTopic.url
                    item.sfUserId = recentTopic.sfUserId
                    items.add(item)
                }
            // A copy is sent even when nothing is stored, so the screen can clear its list.
            itemsLiveData.enqueueValue(ArrayList(items))
            }
        }

    }

    /** The typed "#term" being looked up, and the ranges of the "#" and "@" words the composer replaces. */
    var topicQuery: String? = null
    var hashStart = 0
    var hashEnd = 0
    var mentionStart = 0
    var mentionEnd = 0

    /** The no-suggestion terms of the last empty people/site and topic results, and whether the last result had items. */
    var peopleSiteSuggestionStatus: String? = null
    var topicsSuggestionStatus: String? = null
    var isList: Boolean = false

    /** Fires when the composer's mentions are resolved and its message may go out with them. */
    val mentionsReady = MutableLiveData<Boolean>()

    /** The next page's token of the running people and site search, or of the topic search; null when none is left. */
    var nextPageToken: String? = null
    var topicNextPageToken: String? = null

    /** The next page of the people and sites found for the query. */
    fun loadMoreMentions() {
        // hasMore is true only when the last accepted people page returned a next-page token.
        if (hasMore && !isLoadingMore) loadMentionsFor(nextPageToken)
    }

    fun searchTopics(term: String?) {
        topicQuery = term
        // Clearing the token makes fetchTopicsBlock treat the call as a first page and replace
        // items.
        topicNextPageToken = null
        fetchTopics()
    }

    fun loadMoreTopics() {
        if (hasMore && !isLoadingMore && topicNextPageToken != null) fetchTopics()
    }

    /** Drops the suggestions shown and any search still running. */
    fun resetSuggestions() {
        searchJob?.cancel()
        isLoadingMore = false
        hasMore = false
        items.clear()
        nextPageToken = null
        topicNextPageToken = null
    }

    private suspend fun refreshBlock() {
        nextPageToken = null
        query?.let { loadMentionsBlock(null) }
    }

    /**
     * query must be set before loading, because loadMentionsBlock reads it and returns at once
     * when it is null.
     */
    private suspend fun searchBlock(term: String) {
        query = term
        lastTerm = term
        nextPageToken = null
        loadMentionsBlock(null)
    }

    /** One page of people and sites matching the query; a first page (next null) replaces the list. */
    private suspend fun loadMentionsBlock(next: String?) {
        val term = query ?: return
        // Pre-incrementing inside the lock gives two overlapping starts distinct ids.
        val id = synchronized(this) { ++requestId }
        isLoadingMore = true
        // For the term "ann" the first page sends {"term":"ann","size":16}, and a later page adds
        // "nextPageToken".
        val data = com.google.gson.JsonObject().apply {
            addProperty("term", term)
            addProperty("size", 16)
            if (next != null) addProperty("nextPageToken", next)
        }.toString()
        val found = ArrayList<MentionData>()
        var token: String? = null
        var total = 0
        // An exception stops the rest of the block, so a failed people call also skips sites;
        // whatever was collected is still published.
        runCatching {
            mentionRepo.restService.getPeopleMention(data)?.body()?.result?.let {
                it.listOfItems?.forEach { m -> m.listType = "people"; found.add(m) }
                token = it.nextPageToken
                // Totals add up, so 40 people and 5 sites give 45, while later pages count only
                // people.
                total += it.totalRecords
            }
            // Sites are fetched only with the first page, and paging follows the people token
            // alone.
            if (next == null) mentionRepo.restService.getSiteMention(data)?.body()?.result?.let {
                it.listOfItems?.forEach { m -> m.listType = "sites"; found.add(m) }
                total += it.totalRecords
            }
        }.onFailure { okio.v.G(it) }
        if (id == requestId) nextPageToken = token
        publish(id, next == null, found, token != null, total)
    }

    /** One page of topics matching topicQuery. */
    private suspend fun fetchTopicsBlock() {
        val term = topicQuery ?: return
        val id = synchronized(this) { ++requestId }
        val next = topicNextPageToken
        isLoadingMore = true
        val data = com.google.gson.JsonObject().apply {
            addProperty("term", term)
            addProperty("size", 16)
            if (next != null) addProperty("nextPageToken", next)
        }.toString()
        val found = ArrayList<MentionData>()
        var total = 0
        runCatching {
            mentionRepo.restService.getTopicMention(data)?.body()?.result?.let {
                it.listOfItems?.forEach { m -> m.listType = "topics"; found.add(m) }
                topicNextPageToken = it.nextPageToken
                total = it.totalRecords
            }
        }.onFailure { okio.v.G(it) }
        publish(id, next == null, found, topicNextPageToken != null, total)
    }

    /** Hands a page to the screen on the main thread, unless a newer request started meanwhile. */
    private suspend fun publish(id: Int, first: Boolean, found: List<MentionData>, more: Boolean, total: Int) =
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            // If "an" starts request 1 and "ann" starts request 2, a late page for request 1 is
            // dropped, and isLoadingMore stays true until request 2 is published.
            if (id != requestId) return@withContext
            isLoadingMore = false
            if (first) items.clear()
            items.addAll(found)
            hasMore = more
            totalCount = total
            countLiveData.postValue(total)
            itemsLiveData.postValue(ArrayList(items))
            // An empty result calls cancelSearch, which also resets hasMore to false.
            if (items.isEmpty()) cancelSearch() else finishSearch()
        }
}
