package handlers

import android.app.Activity
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity as SfVideoActivity
import com.oblalin.aurora.zeus.videoplay.view.KalturaVideoActivity as ZeusVideoActivity

/** The video screens' handler of the offline banner's visibility events ([kind] the subscription): the player's top margin follows the banner. */
class ActivityEventHandler(private val activity: Activity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.runOnUiThread {
            when (activity) {
                is SfVideoActivity -> activity.updateSafeInsets(true)
                is ZeusVideoActivity -> activity.applyCutoutMargins(true)
            }
        }
    }
}
