package iw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recognition.network.CreateRecognitionPostFlow
import app.recognition.network.FetchAwardsForPersonFlow
import app.recognition.network.FetchPostsByIdsFlow
import app.recognition.network.RecognitionRepository
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PostIdList
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.commons.model.recognition.post_zeus.RecognitionPost
import com.oblalin.aurora.zeus.model.feed.FeedPostList
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.oblalin.aurora.zeus.network.IRestApiService
import files.listing.RecognitionPostState
import injection.ComponentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import java.io.File
import java.util.WeakHashMap

/**
 * The b2 recognitions of one person: the awards they received ([awardsLiveData]) and their recognition posts
 * ([itemsLiveData], a page at a time from [selectedPosition]); and a new recognition post, its image uploaded first,
 * whose progress shows in [postResultLiveData].
 */
class CreateRecognitionViewModel : ViewModel() {
    private val repository by lazy {
        RecognitionRepository((ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java))
    }

    /** The person whose recognitions show. */
    var personId: String? = null
    private var postIds: List<String> = emptyList()

    val awardsLiveData = MutableLiveData<List<AwardItem>>()
    val postResultLiveData = MutableLiveData<RecognitionPostState>()
    var selectedPosition = 0
    var isLoading = false
    private var posting = false

    /** The posts shown; [m] puts a list in place, and an emptied list loads the posts again from the start. */
    inner class PostsLiveData : MutableLiveData<ArrayList<FeedPostRequest>>() {
        fun m(items: ArrayList<FeedPostRequest>) {
            if (items.isEmpty()) loading?.cancel()
            value = items
            // Loads after the caller's reset of the position and the loading flag, which follows this call.
            if (items.isEmpty()) viewModelScope.launch(Dispatchers.Main) { loadPosts() }
        }
    }

    val itemsLiveData = PostsLiveData()
    /** The page on its way, dropped when the list starts again. */
    private var loading: Job? = null

    /** Loads the awards [personId] received and the ids of their recognition posts, then the first page of posts. */
    fun loadAwards(personId: String) {
        this.personId = personId
        viewModelScope.launch(Dispatchers.IO) {
            FetchAwardsForPersonFlow(repository, personId)().collect { resource ->
                val list = (resource as? Resource.Success)?.data as? PeopleAwardList ?: return@collect
                postIds = list.ids.orEmpty()
                awardsLiveData.postValue(list.listOfItems.orEmpty())
                viewModelScope.launch {
                    itemsLiveData.m(ArrayList())
                    selectedPosition = 0
                    isLoading = false
                }
            }
        }
    }

    /** The next page of posts after those shown. */
    fun loadPosts() {
        if (isLoading || selectedPosition >= postIds.size) return
        isLoading = true
        val page = ArrayList(postIds.drop(selectedPosition).take(PAGE_SIZE))
        loading = viewModelScope.launch(Dispatchers.IO) {
            var posts: List<FeedPostRequest>? = null
            FetchPostsByIdsFlow(repository, PostIdList(page))().collect { resource ->
                @Suppress("UNCHECKED_CAST")
                val response = ((resource as? Resource.Success)?.data as? BaseResponse<FeedPostList?>) ?: return@collect
                posts = response.result?.listOfItems.orEmpty()
            }
            withContext(Dispatchers.Main) {
                posts?.let {
                    selectedPosition += page.size
                    itemsLiveData.value = ArrayList(itemsLiveData.value.orEmpty() + it)
                }
                isLoading = false
            }
        }
    }

    /** Posts a recognition of [recipients] with [awardId], uploading [image] first; when it is created, the posts load again. */
    fun submitPost(awardId: String?, recipients: List<String>, body: String?, image: File?) {
        if (posting) return postResultLiveData.setValue(RecognitionPostState(isInFlight = true))
        posting = true
        postResultLiveData.value = RecognitionPostState(isInFlight = true, started = true)
        viewModelScope.launch(Dispatchers.IO) {
            val imageId = image?.let { runCatching { upload(it) }.getOrNull() ?: run { finish(false); return@launch } }
            var created = false
            runCatching {
                CreateRecognitionPostFlow(repository, RecognitionPost(awardId, ArrayList(recipients), body, imageId))().collect {
                    if (it is Resource.Success) created = true
                }
            }
            finish(created)
        }
    }

    private suspend fun upload(image: File): String? {
        val service = repository.restService
        val request = WeakHashMap<String?, Any?>().apply { put("name", image.name); put("size", image.length()); put("type", "image") }
        val file = service.createServerFile(request)?.body()?.result ?: return null
        val uploaded = service.uploadFileServer(file.upload_url, image.asRequestBody("image/*".toMediaTypeOrNull()))
        return file.file_id.takeIf { uploaded?.isSuccessful == true }
    }

    private fun finish(created: Boolean) = viewModelScope.launch {
        posting = false
        postResultLiveData.value = RecognitionPostState(isInFlight = false, failed = !created)
        if (created) {
            personId?.let(::loadAwards)
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
