package app.tooltip

import android.view.View
import com.skydoves.balloon.Balloon

/** A click on the view behind a tooltip closes the tooltip. */
class TooltipClickListener(val balloon: Balloon, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        balloon.dismiss()
    }
}
