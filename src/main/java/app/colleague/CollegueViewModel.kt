package app.colleague

import app.colleague.data.CollegueRepository
import base.BaseViewModel

/** The colleague view model over the colleague repository. */
class CollegueViewModel(val repository: CollegueRepository) : BaseViewModel(repository)
