package styles

import androidx.core.content.ContextCompat
import app.application.BaseApplication
import com.simpplr.cb.softbanksbgi.R

/** How company value and expertise labels are drawn: their text and chip colours. */
class LabelStyle(@JvmField val textColor: Int, @JvmField val chipColor: Int) {
    companion object {
        /** The app's label style. */
        @JvmStatic
        fun current(): LabelStyle {
            val context = BaseApplication.instance
            return LabelStyle(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.systemgrey5))
        }
    }
}
