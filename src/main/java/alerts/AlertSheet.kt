package alerts

import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.feed.AppUtils
import app.settings.SettingsStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.simpplr.cb.softbanksbgi.R
import dialog.SheetDialog

/**
 * The alert sheet that home shows when opened with the showAlertSheet extra (the alert screens, the campaign alert bar):
 * each alert the alert screen stored in SettingsStore.alertItems (b1 PageDetailModel, b2 JSON map), its title and body,
 * under the alert bar's count and colours. No sheet when no alerts are stored.
 */
object AlertSheet {
    @JvmStatic
    fun showIfAsked(activity: Activity): SheetDialog? {
        if (!activity.intent.getBooleanExtra("showAlertSheet", false)) return null
        val alerts = SettingsStore.getInstance().alertItems.orEmpty().map { Gson().toJsonTree(it) as JsonObject }
        if (alerts.isEmpty()) return null
        val sheet = SheetDialog(activity, R.style.AppBottomSheetDialogTheme)
        val content = activity.layoutInflater.inflate(R.layout.m2_alert_sheet, null)
        content.findViewById<TextView>(R.id.m2_alert_sheet_title).apply {
            AppUtils.setAlertCountText(this)
            text = if (alerts.size == 1) activity.getString(R.string.alert_count_single)
            else activity.getString(R.string.alert_count_multiple, alerts.size.toString())
        }
        val list = content.findViewById<ViewGroup>(R.id.m2_alert_sheet_list)
        for (alert in alerts) {
            val row = activity.layoutInflater.inflate(R.layout.m2_alert_sheet_row, list, false)
            row.findViewById<TextView>(R.id.m2_alert_row_title).text = alert.text("title")
            row.findViewById<TextView>(R.id.m2_alert_row_body).apply {
                text = alert.text("body")
                visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            }
            list.addView(row)
        }
        sheet.setContentView(content)
        sheet.show()
        return sheet
    }

    private fun JsonObject.text(name: String): CharSequence =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).trim() } ?: ""
}
