package feedbackui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import feedback.HelpFeedbackStore

/** The help and feedback form. */
class HelpFeedbackViewModel(@JvmField val repository: HelpFeedbackStore) : ViewModel() {
    /** True once the feedback was handed on to be sent. */
    @JvmField val feedbackResult: MutableLiveData<Boolean>? = MutableLiveData()
}
