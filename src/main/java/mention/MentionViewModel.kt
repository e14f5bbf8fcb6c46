package mention

import androidx.lifecycle.ViewModel

/** The b2 mentions. */
class MentionViewModel(@JvmField val repository: MentionStore?) : ViewModel()
