/*
 * Sends the device's push token to the server. It fetches a token on the IO dispatcher when the
 * one held is empty, then posts it with the bundle id and app version through TaskDataRepository.
 */
package app.feed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.application.BaseApplication
import app.dialogs.fetchFcmToken
import app.flow.EmptyCollector
import app.repository.TaskDataRepository
import app.utils.ListUtils
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.v

suspend fun tokenUpdateLambda(
    token: Ref.ObjectRef<String>,
    taskDataRepository: TaskDataRepository
) {
    // token.element must not be null here; an empty value triggers a fetch that is handed the same
    // Ref.
    if (token.element!!.isEmpty()) {
        // Get new Instance ID token
        withContext(Dispatchers.IO) {
            fetchFcmToken(token)
        }
    }

    if (ListUtils.isNotEmpty(token.element)) {

        val ewiList: WeakHashMap<String, String> = WeakHashMap<String, String>()
        ewiList["token"] = token.element
        ewiList["fcmId"] = token.element
        ewiList["bundleId"] = BaseApplication.instance.packageName
        var appversioncode = ""
        // Lookup failures are logged and leave appVersion as an empty string.
        appversioncode = try {
            val pinfo: PackageInfo = BaseApplication.instance.packageManager.getPackageInfo(
                BaseApplication.instance.packageName,
                0
            )
            pinfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            v.G(e)
            ""
        } catch (e: NullPointerException) {
            e.printStackTrace()
            v.G(e)
            ""
        }
        ewiList["appVersion"] = appversioncode
        ewiList["object"] = "tokenupdate"
        val nullPreThemeFlow =
            taskDataRepository.updateToken(ewiList)
        // Collecting runs the flow from updateToken, and this function suspends until that flow
        // completes, with each value passed to EmptyCollector.
        nullPreThemeFlow.collect(EmptyCollector)
    }
}
