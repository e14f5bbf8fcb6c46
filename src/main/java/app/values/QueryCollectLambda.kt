/*
 * Fetches company values for the view model's current search text and feeds each emitted resource
 * to a ResourceCollector of type 0.
 */
package app.values

class QueryCollectLambda(val viewModel: DorlaZaViewModel, val fromSwipe: Boolean, val isLoadMore: Boolean) {

        suspend operator fun invoke() {
            viewModel.repository.getDorlaZa(viewModel.query)
                .collect(ResourceCollector(viewModel, fromSwipe, isLoadMore, 0))
        }
    }
