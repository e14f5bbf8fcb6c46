package videoplayer

import android.app.Activity
import android.view.View

/** The video screens' taps: [kind] 0 (close button, player surround) closes the screen; a tap on the player hides the system bars again. */
class VideoClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) activity.finish() else activity.onWindowFocusChanged(true)
    }
}
