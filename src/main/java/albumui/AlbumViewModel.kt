package albumui

import album.AlbumSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.google.firebase.iid.f0_2

/** The album viewer. */
class AlbumViewModel(@JvmField val repository: AlbumSource?, @JvmField val scheduler: f0_2?) : ViewModel() {
    val kalturaUrl = MutableLiveData<String>()
    val errorState = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    /** Asks for the video player's address for the screen's entry: kalturaUrl, or errorState when it can't be had. */
    fun loadKalturaUrl() {
        disposables.add(repository!!.videoPlayerUrl().subscribeOn(scheduler!!.io()).observeOn(scheduler.ui())
            .subscribe({ kalturaUrl.value = it }, { errorState.value = it }))
    }

    override fun onCleared() = disposables.dispose()
}
