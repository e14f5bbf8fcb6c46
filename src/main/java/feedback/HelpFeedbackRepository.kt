package feedback

import androidx.lifecycle.ViewModel

/** The b2 help and feedback form. */
class HelpFeedbackRepository(@JvmField val repository: HelpFeedbackStore?) : ViewModel()
