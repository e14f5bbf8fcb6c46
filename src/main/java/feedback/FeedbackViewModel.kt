package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** Sending feedback: [submitting] is true while it is sent; [feedbackSubmitDisposable] ends the sending. */
class FeedbackViewModel : ViewModel() {
    val submitting = MutableLiveData<Boolean>()
    var feedbackSubmitDisposable: Disposable = Disposables.empty()

    override fun onCleared() = feedbackSubmitDisposable.dispose()
}
