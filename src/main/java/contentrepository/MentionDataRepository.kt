package contentrepository

import androidx.lifecycle.ViewModel

/** The b2 mentions. */
class MentionDataRepository() : ViewModel()
