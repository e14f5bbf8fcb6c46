package questions

import androidx.lifecycle.ViewModel
import home.feed.AppDataRepository

/** The question list. */
class QuestionListModel(@JvmField val repository: AppDataRepository?) : ViewModel()
