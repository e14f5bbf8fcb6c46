package app.navigation

import android.app.Activity
import android.net.Uri
import com.google.gson.Gson
import com.oblalin.aurora.commons.interfaces.DeeplinkCallback
import com.oblalin.aurora.commons.model.LinkJson

/** Links inside the app's own pages, resolved here without the link service. */
object BaseNavigationControllerUtils {
    /** Hands [callback] the link as the service would resolve it: its address and its query values. */
    @JvmStatic
    fun handleDeeplinkActivity(activity: Activity, uri: Uri, callback: DeeplinkCallback) {
        val link = LinkJson()
        link["url"] = uri.toString()
        for (name in uri.queryParameterNames) link[name] = uri.getQueryParameter(name)
        callback.deeplinkResponse(Gson().toJson(link))
    }
}
