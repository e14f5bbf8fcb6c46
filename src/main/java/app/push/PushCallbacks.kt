package app.push

import com.google.firebase.iid.InstanceIdResult
import okio.v

object PushCallbacks {
    /** Receives the messaging token issued after the instance id was renewed. */
    @JvmField
    val INSTANCE_ID_CALLBACK: (InstanceIdResult?) -> Unit = { result ->
        v.E("FCM", if (result != null) "New messaging token issued" else "No messaging token issued")
    }
}
