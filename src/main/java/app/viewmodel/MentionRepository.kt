package app.viewmodel

import androidx.lifecycle.ViewModel

/** The mentions. */
class MentionRepository() : ViewModel()
