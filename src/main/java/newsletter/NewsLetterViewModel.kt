package newsletter

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.feed.AppDataRepository
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The b1 newsletter: the open newsletter's snapshot, loaded from the backend, and its viewed-session heartbeat. */
class NewsLetterViewModel(private val repository: AppDataRepository) : ViewModel() {
    val newsletter = MutableLiveData<NewsletterSnapshot?>()

    @Volatile
    var newsletterId: String? = null

    /** Reloads the snapshot of the newsletter last opened; nothing without one. */
    suspend fun loadNewsletter() {
        val id = newsletterId ?: return
        try {
            val response = repository.restService.getNewsLetter(id)
            if (response?.isSuccessful == true) newsletter.postValue(response.body()?.result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Makes the deeplinked newsletter the open one and tells the backend it was viewed. */
    suspend fun markDeeplinkedNewsletterAsViewed(result: Bundle) {
        val id = result.getString("newsletterId") ?: return
        newsletterId = id
        val data = WeakHashMap<String, Any>()
        data["newsletterId"] = id
        data["viewed"] = true
        try {
            repository.restService.getNewsletterPolling(com.google.gson.Gson().toJson(data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadNewsletter()
    }

    fun loadNewsletterActionOnTertiary() {
        viewModelScope.launch(Dispatchers.IO) { loadNewsletter() }
    }
}
