package globalsearchpeople

import androidx.lifecycle.ViewModel

/** The global search people results. */
class GlobalSearchPeopleViewModel() : ViewModel()
