package app.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The sites dashboard; [loading] is true while its sources load. */
class VideoDashboardBetaViewModel : ViewModel() {
    @JvmField val loading = MutableLiveData<Boolean>()

    fun setLoading(value: Boolean) = loading.postValue(value)
}
