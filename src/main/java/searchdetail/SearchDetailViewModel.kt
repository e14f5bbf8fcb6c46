package searchdetail

import androidx.lifecycle.ViewModel

/** The search detail results. */
class SearchDetailViewModel() : ViewModel()
