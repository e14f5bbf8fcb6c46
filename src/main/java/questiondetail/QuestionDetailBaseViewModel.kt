package questiondetail

import base.BaseViewModel

/** The view models whose screens delete questions through the delete sheet. */
open class QuestionDetailBaseViewModel(repository: Any?) : BaseViewModel(repository)
