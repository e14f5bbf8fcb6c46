package sitecontent

import androidx.lifecycle.ViewModel
import autocompletesource.SearchAutoCompleteStore

/** The b2 site content filter. */
class SiteContentFilterRepository(@JvmField val repository: SearchAutoCompleteStore?) : ViewModel()
