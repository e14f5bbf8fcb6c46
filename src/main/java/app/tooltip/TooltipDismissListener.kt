package app.tooltip

import android.view.View
import app.feed.ViewUtils
import com.skydoves.balloon.OnBalloonDismissListener

/** Hides the view that was shown while the tooltip was up once the tooltip closes. */
class TooltipDismissListener(val view: View?, val kind: Int) : OnBalloonDismissListener {
    override fun onBalloonDismiss() {
        ViewUtils.hide(view)
    }
}
