package app.flow

import app.follow.RecognitionRepository
import base.BaseViewModel

/** The recognition flow's view model over the follow repository. */
class FlowRepository(val repository: RecognitionRepository) : BaseViewModel(repository)
