package app.contenttab

import androidx.lifecycle.ViewModel

/** The content tabs screen's view model (ContentTabLazyProvider kind 0). */
class MentionRepository : ViewModel()
