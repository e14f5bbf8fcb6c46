/*
 * Wraps ERROR_SERVICE_NOT_AVAILABLE in a Throwable and passes it to viewModel.showError.
 */
package app.pelradex

class ServiceUnavailableLambda(val viewModel: ContentDetailViewModel) {

    fun report() {
        val error = Throwable("ERROR_SERVICE_NOT_AVAILABLE")

        viewModel.showError(error, 1, false)
    }
}
