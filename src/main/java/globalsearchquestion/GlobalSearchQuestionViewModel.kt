package globalsearchquestion

import androidx.lifecycle.ViewModel

/** The global search question results. */
class GlobalSearchQuestionViewModel() : ViewModel()
