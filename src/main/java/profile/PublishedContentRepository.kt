package profile

import androidx.lifecycle.ViewModel
import profilesource.PublishedContentStore

/** The b2 published content. */
class PublishedContentRepository(@JvmField val repository: PublishedContentStore?) : ViewModel()
