/*
 * load starts a coroutine in the view model's scope and fetches the must-reads on the IO
 * dispatcher. Back on the main thread, it either replaces items and sets loaded or posts the
 * failure to error.
 */
package mustreadui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelradex.AwarenessStore
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The must-read contents: [load] asks for them, [items] holds them once [loaded] says so, [error] tells a failure. */
class MustReadViewModel(@JvmField val repository: AwarenessStore?, @JvmField val scheduler: f0_2?) : ViewModel() {
    /**
     * A plain list rather than LiveData: it changes in place, so read it only after loaded fires.
     */
    val items = ArrayList<ContentEntity>()
    val loaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()

    fun load() = viewModelScope.launch {
        // A null repository throws here, and runCatching reports it through error.
        runCatching { withContext(Dispatchers.IO) { repository!!.mustReads() } }
            .onSuccess { items.clear(); items.addAll(it); loaded.value = true }
            .onFailure { error.value = it }
    }
}
