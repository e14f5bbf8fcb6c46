package socialrepository

import androidx.lifecycle.ViewModel
import socialstore.ConnectAppStore

/** The b2 connected social apps. */
class ConnectAppRepository(@JvmField val repository: ConnectAppStore?) : ViewModel()
