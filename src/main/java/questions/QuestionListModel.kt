package questions

import app.question.viewmodel.QuestionListViewModel
import home.feed.AppDataRepository

/** The question list's view model ("question_list_view_model"): QuestionListViewModel, as the list's screen reads it. */
class QuestionListModel(repository: AppDataRepository) : QuestionListViewModel(repository)
