/*
 * Shows one award instance in its details header: setting item writes the name, period and status
 * into their views at once, and date reformats each timestamp for display.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import java.text.SimpleDateFormat
import java.util.Locale

/** Binding of recognition_hub_award_details_layout: an award instance's name, period and status, and Next. */
abstract class DraleLorAwardDetailsLayoutBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val awardName: TextView,
    @JvmField val awardPeriod: TextView,
    @JvmField val awardStatus: TextView,
    @JvmField val nextButton: TextView
) : ViewDataBinding(component, root, localFieldCount) {
    var item: DelegateItem? = null
        set(value) {
            field = value
            awardName.text = value?.award?.awardName ?: ""
            // Null dates are left out, so a single date shows alone without the dash, and no dates
            // give empty text.
            awardPeriod.text = listOfNotNull(date(value?.opensAt), date(value?.closesAt)).joinToString(" – ")
            awardStatus.text = listOfNotNull(value?.frequency, value?.status).joinToString(" · ")
        }

    private fun date(iso: String?): String? = iso?.let {
        try {
            // The quoted 'Z' is matched only as a letter, so the time is read in the device's
            // default time zone rather than as UTC, then shown as abbreviated month, day and year.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(it)
                ?.let { d -> SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(d) }
        } catch (e: java.text.ParseException) {
            // Text that fails to parse is shown as received.
            it
        }
    }
}
