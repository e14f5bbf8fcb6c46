package events

import android.content.Intent

/** Asks the app to open the e-mail verification screen, then [targetIntent]. */
class VerifyEmailEvent(@JvmField val targetIntent: Intent? = null) {
    @JvmField var param5: String = ""
    @JvmField var comingFrom: String? = null
    @JvmField var shareFlow: String? = null

    /** A share received while signed out: the screen it came from and the flow it continues. */
    constructor(targetIntent: Intent?, param5: String, comingFrom: String?, shareFlow: String?) : this(targetIntent) {
        this.param5 = param5
        this.comingFrom = comingFrom
        this.shareFlow = shareFlow
    }
}
