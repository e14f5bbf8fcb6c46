package album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.google.firebase.iid.f0_2

/** The b2 album viewer. */
class AlbumViewerRepository(@JvmField val repository: AlbumSource?, @JvmField val scheduler: f0_2?) : ViewModel() {
    val videoUrl = MutableLiveData<String>()
    val videoError = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    /** Asks for the video player's address for the screen's entry: videoUrl, or videoError when it can't be had. */
    fun loadVideo() {
        disposables.add(repository!!.videoPlayerUrl().subscribeOn(scheduler!!.io()).observeOn(scheduler.ui())
            .subscribe({ videoUrl.value = it }, { videoError.value = it }))
    }

    override fun onCleared() = disposables.dispose()
}
