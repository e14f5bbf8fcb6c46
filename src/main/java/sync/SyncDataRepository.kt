package sync

import androidx.lifecycle.ViewModel

/** The b2 data sync state. */
class SyncDataRepository() : ViewModel()
