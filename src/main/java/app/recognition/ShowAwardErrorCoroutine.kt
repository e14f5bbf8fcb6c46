/*
 * Clears the loading flag and hands the error's throwable, if any, to handleError; it sets values
 * directly, so it must run on the main thread.
 */
package app.recognition

import com.oblalin.aurora.commons.model.Resource

fun showAwardError(viewModel: RecognitionViewModel, resource: Resource<*>) {
    viewModel.let {
        viewModel.loadingLiveData.value = false
        (resource as Resource.Error).throwable?.let {
            viewModel.handleError(it, 0, false)
        }
    }
}
