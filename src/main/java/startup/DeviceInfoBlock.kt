package startup

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends the app versions in [body] with the device description to the app-update check. */
class DeviceInfoBlock(
    private val viewModel: LaunchViewModel,
    private val body: HashMap<String, Any>,
    private val deviceInfo: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkForAppUpdate(body, deviceInfo)
}
