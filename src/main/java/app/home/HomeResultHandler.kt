/*
 * Handles a loaded KalturaResult as a plain function: it may clear the view model's nominations,
 * shows a ContentListing and, when conditions allow, caches it as JSON, then clears the loading
 * flag.
 */
package app.home

import android.content.Context
import app.config.AppSettings
import app.content.ContentListing
import app.db.CacheStore
import app.text.StringChecks as TextChecks
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.sfcore.model.KalturaResult
import com.oblalin.aurora.sfcore.modelnew.home.HomeCacheModel
import kotlin.Unit

class HomeResultHandler(private val shouldClearNominations: Boolean, private val viewModel: HomeFragment2, private val context: Context, private val isOnline: Boolean, private val siteId: String):
    (KalturaResult) -> Unit {
    override fun invoke(result: KalturaResult) {
        // Nominations are cleared only when shouldClearNominations is true.
        if (shouldClearNominations) viewModel.nominations.clear()
        when (result) {
            is ContentListing -> {

                viewModel.showContentListing(result,context)

                // Caching happens only when caching is enabled, the device is online and siteId is
                // not blank; the listing is wrapped in a HomeCacheModel and stored as Gson JSON
                // under "HomeTable".
                if (!AppSettings.isCachingDisabled() && isOnline && !TextChecks.isBlankOrNull(siteId)) {
                    val homeModelResult = HomeCacheModel()
                    homeModelResult.listingData = result
                    val homeCaching = HomeCaching("HomeTable", com.google.gson.Gson().toJson(homeModelResult))
                    CacheStore.getInstance().save(homeCaching)
                }
            }
        }
        // Runs for every result type, not only ContentListing.
        viewModel.isLoading = false
    }
}
