package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.AlertRepository
import java.util.WeakHashMap

/** The alerts: each request set on [loadListInput] is run by [repository]. */
class AlterDataViewModel(@JvmField val repository: AlertRepository?) : ViewModel() {
    /** The alert request: its query fields. */
    class Request {
        @JvmField var hashMap: WeakHashMap<String, Any>? = null
    }

    @JvmField val loadListInput = MutableLiveData<Request>()
    @JvmField val networkRequest = Request()
}
