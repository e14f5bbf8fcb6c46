/*
 * Handles a page response for a PageListViewModel: it clears the reloading flag, posts View.GONE
 * to errorMessage, then hands the body and context to handleResponse. Both variant branches, and
 * both invoke and onBodyReceived, run these same steps, so variant never changes the outcome.
 */
package app.pelradex

import android.content.Context
import android.view.View
import app.page.PageResponse as BodyResponse

class BodyResultHandler(
    private val owner: PageListViewModel,
    private val context: Context,
    private val variant: Int,
) : (BodyResponse) -> Unit {
    override fun invoke(body: BodyResponse) {
        when (variant) {
            0 -> {
                owner.reloading = false
                owner.errorMessage.postValue(View.GONE)
                owner.handleResponse(body, context)
            }
            else -> {
                owner.reloading = false
                owner.errorMessage.postValue(View.GONE)
                owner.handleResponse(body, context)
            }
        }
    }

    /**
     * Runs the same three steps as invoke, in the same order, through a named method.
     */
    fun onBodyReceived(body: BodyResponse) {
        when (variant) {
            0 -> {
                owner.reloading = false
                owner.errorMessage.postValue(View.GONE)
                owner.handleResponse(body, context)
            }
            else -> {
                owner.reloading = false
                owner.errorMessage.postValue(View.GONE)
                owner.handleResponse(body, context)
            }
        }
    }
}
