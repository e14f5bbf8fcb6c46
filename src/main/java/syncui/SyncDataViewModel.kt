package syncui

import androidx.lifecycle.ViewModel

/** The data sync state. */
class SyncDataViewModel() : ViewModel()
