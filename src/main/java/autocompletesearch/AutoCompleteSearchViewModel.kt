package autocompletesearch

import androidx.lifecycle.ViewModel

/** The auto-complete search. */
class AutoCompleteSearchViewModel() : ViewModel()
