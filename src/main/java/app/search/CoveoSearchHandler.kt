/*
 * Serves as one search-fragment callback chosen by type: type 0 applies a valid query string at
 * most once, and any other type forwards to focus handling.
 */
package app.search

import app.helpers.AppUtils
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment

class CoveoSearchHandler(
    private val fragment: CoveoSearchFragment,
    private val type: Int
) : (Any?) -> Unit {

override fun invoke(p1: Any?) {
    when (type) {
        0 -> {
            val text: String? = p1 as String?
            if (AppUtils.isValidString(text) && !fragment.isQueryApplied) {
                // Set before applyQuery, so a callback that repeats while the query is being
                // applied is ignored.
                fragment.isQueryApplied = true
                fragment.applyQuery(text)
            }
        }
        else -> {
            fragment.handleFocusChange()
        }
    }
}
}
