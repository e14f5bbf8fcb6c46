package autocomplete

import androidx.lifecycle.ViewModel
import autocompletesource.SearchAutoCompleteStore

/** The b2 search auto-complete. */
class SearchAutoCompleteRepository(@JvmField val repository: SearchAutoCompleteStore?) : ViewModel()
