package globalfile

import androidx.lifecycle.ViewModel
import home.feed.AppDataRepository

/** The global search file results. */
class GlobalFileBasicViewModel(@JvmField val repository: AppDataRepository?) : ViewModel()
