package feedbackui

import androidx.lifecycle.ViewModel
import feedback.HelpFeedbackStore

/** The help and feedback form. */
class HelpFeedbackViewModel(@JvmField val repository: HelpFeedbackStore?) : ViewModel()
