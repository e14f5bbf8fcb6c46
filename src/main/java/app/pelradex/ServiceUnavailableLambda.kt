package app.pelradex

import base.BaseViewModel

class ServiceUnavailableLambda(val viewModel: ContentDetailViewModel) {

    fun report() {
        // Only the message key is carried; the stack points here.
        val error = Throwable("ERROR_SERVICE_NOT_AVAILABLE")

        BaseViewModel.handleError(viewModel, error, 1, 4)
    }
}
