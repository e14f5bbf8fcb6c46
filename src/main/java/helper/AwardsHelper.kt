/*
 * Fills a container with one TextView per award of a recognition group, replacing the views it
 * held before. Each row shows the award's name and count. When the details allow content loading,
 * a tap on a row starts RecognitionBaseActivity with that award and the profile's people id.
 */
package helper

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.people.ProfileRecognitionDetails
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity

/** Draws a profile's award stack: one entry per award (name and count), which opens that award's recognitions. */
class AwardsHelper {
    fun bindStack(container: LinearLayout, group: ProfileRecognitionDetails.Group, details: ProfileRecognitionDetails, activity: Activity) {
        container.removeAllViews()
        // This is 8dp in pixels: at density 2.0 it is 16 px, giving 16 px of padding at top and
        // bottom and 32 px on the right.
        val pad = (8 * activity.resources.displayMetrics.density).toInt()
        for (item in group.awardData.orEmpty()) {
            val entry = TextView(activity)
            entry.text = "${item.awardName.orEmpty()} (${item.count})"
            entry.setPadding(0, pad, 2 * pad, pad)
            if (details.contentLoadEnabled) entry.setOnClickListener {
                // The award id falls back to the item's id when awardId is null.
                activity.startActivity(
                    Intent(activity, RecognitionBaseActivity::class.java)
                        .putExtra("coming_form", "profileAwardClick")
                        .putExtra("awardCount", item.count)
                        .putExtra("awardName", item.awardName)
                        .putExtra("awardId", item.awardId ?: item.id)
                        .putExtra("peopleId", details.peopleId)
                )
            }
            container.addView(entry)
        }
    }
}
