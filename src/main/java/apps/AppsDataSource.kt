package apps

import app.remote.ApiRequest
import com.google.gson.JsonParseException
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps
import java.io.IOException

/** The apps and launchpad data source. */
class AppsDataSource : ApiRequest() {
    /** The org's launchpad apps and links; null when they can't be fetched. */
    suspend fun launchpadApps(): List<Apps.App>? {
        val reply = try { restService.getLaunchpadData() } catch (e: IOException) { null } catch (e: JsonParseException) { null }
        return reply?.takeIf { it.isSuccessful }?.body()?.result?.let { it.listOfItems.orEmpty() }
    }
}
