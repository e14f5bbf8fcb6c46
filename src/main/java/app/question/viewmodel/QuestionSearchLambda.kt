/*
 * Collects the search flow for the view model's current searchTerm and passes every emitted
 * resource to a search-mode ResourceCollector.
 */
package app.question.viewmodel

internal class QuestionSearchLambda(val viewModel: WriteQuestionViewModel) {
        suspend operator fun invoke() {
            viewModel.writeQuestionRepo.searchQuestions(viewModel.searchTerm)
                    .collect(
                            ResourceCollector(
                                    viewModel, 0
                            )
                    )
        }
    }
