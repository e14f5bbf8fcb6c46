/*
 * Reports a page-load failure to a PageListViewModel: it posts View.GONE to errorMessage, then
 * posts to loadState either the error wrapped by ResponseMapper or null. Both variant branches,
 * and both invoke and handleError, do the same.
 */
package app.pelradex

import android.view.View
import app.logging.ResponseMapper

class ErrorHandlerLambda(
    private val presenter: PageListViewModel,
    private val variant: Int,
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        when (variant) {
            0 -> {
                presenter.errorMessage.postValue(View.GONE)
                // With no errorListener set, loadState receives null whatever the error; otherwise
                // even a null error is passed on to wrapError.
                presenter.loadState.postValue(if (presenter.errorListener != null) ResponseMapper.wrapError(error) else null)
            }
            else -> {
                presenter.errorMessage.postValue(View.GONE)
                presenter.loadState.postValue(if (presenter.errorListener != null) ResponseMapper.wrapError(error) else null)
            }
        }
    }

    fun handleError(error: Throwable?) {
        when (variant) {
            0 -> {
                presenter.errorMessage.postValue(View.GONE)
                presenter.loadState.postValue(if (presenter.errorListener != null) ResponseMapper.wrapError(error) else null)
            }
            else -> {
                presenter.errorMessage.postValue(View.GONE)
                presenter.loadState.postValue(if (presenter.errorListener != null) ResponseMapper.wrapError(error) else null)
            }
        }
    }
}
