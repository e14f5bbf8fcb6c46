/*
 * Loads up to 100 people from the home celebration call on the IO dispatcher, as new hires or
 * celebrations. A success stores the list in people before posting true to peopleLoaded, so
 * observers read people after the flag; any failure posts its exception to peopleError.
 */
package pages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.TilesRepository
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.people.PeopleItem
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

/** The new hires and celebrations list: [people] as last loaded, then true in [peopleLoaded], or the failure in [peopleError]. */
class ShowAllHireViewModel(@JvmField val repository: AppDataRepository?, @JvmField val tilesRepository: TilesRepository?) : ViewModel() {
    /**
     * The IO coroutine writes this and the main thread reads it, hence Volatile.
     */
    @Volatile var people: List<PeopleItem> = emptyList()
    val peopleLoaded = MutableLiveData<Boolean>()
    val peopleError = MutableLiveData<Throwable>()

    /** Loads the people celebrating ([kind] 0) or the new hires (1). */
    fun loadPeople(kind: Int) {
        val request = JsonObject().apply {
            addProperty("filter", if (kind == 1) "new_hires" else "celebrations")
            addProperty("size", 100)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null repository throws NullPointerException here, which the catch also posts
                // to peopleError.
                val reply = repository!!.restService.getHomeCelebrationData(request.toString())
                val result = reply?.body()?.result
                // A null reply, a non-2xx status or a missing result each become an IOException
                // naming the status code.
                if (reply == null || !reply.isSuccessful || result == null) throw IOException("people: ${reply?.code()}")
                people = result.listOfItems.orEmpty()
                peopleLoaded.postValue(true)
            } catch (e: Exception) {
                peopleError.postValue(e)
            }
        }
    }
}
