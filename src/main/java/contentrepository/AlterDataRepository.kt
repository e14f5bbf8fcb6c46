package contentrepository

import androidx.lifecycle.ViewModel
import contentstore.AlterDataStore

/** The b2 alerts. */
class AlterDataRepository(@JvmField val repository: AlterDataStore?) : ViewModel()
