package globalsearchtop

import androidx.lifecycle.ViewModel

/** The global search top results. */
class GlobalSearchTopViewModel() : ViewModel()
