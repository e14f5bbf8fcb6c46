/*
 * Forwards an error resource's throwable to the view model's error reporter, using a fallback
 * throwable when it is null.
 */
package app.pelradex

import com.oblalin.aurora.commons.model.Resource

class ErrorReportCoroutine(
    private val errorResource: Resource<*>,
    private val viewModel: MediaUploadViewModel,
) {

    suspend fun run() {
        // The cast throws unless the resource is a Resource.Error.
        viewModel.reportError(
            (errorResource as Resource.Error<*>).throwable ?: Throwable("Genric"),
            1,
            true
        )
    }
}
