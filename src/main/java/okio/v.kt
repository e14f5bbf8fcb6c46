package okio

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.simpplr.cb.softbanksbgi.R
import app.util2.LocaleHelper

// The app's own logging helpers that R8 placed here: E logs a tagged line, G records a caught error.
object v {
    @JvmStatic
    fun E(tag: String?, message: String?) {
        Log.d(tag ?: "App", message ?: "")
    }

    @JvmStatic
    fun G(error: Throwable?) {
        Log.e("AppError", error?.message ?: "error", error)
    }

    /** Runs the callable in a Room transaction off the main thread and resumes with its result. */
    @JvmStatic
    suspend fun <R> X(database: androidx.room.RoomDatabase, callable: java.util.concurrent.Callable<R>): R =
        androidx.room.CoroutinesRoom.execute(database, true, callable)

    @JvmStatic
    fun log(tag: String?, message: String?) = E(tag, message)

    @JvmStatic
    fun logException(error: Throwable?) = G(error)

    /** Logs a reported value under its key at error level (such as an "AppError" message). */
    @JvmStatic
    fun F(tag: String?, message: String?) {
        Log.e(tag ?: "App", message ?: "")
    }

    /** Shows the award notice for a few seconds: [message], or for an award its publish message. */
    @JvmStatic
    fun T(showTick: Boolean, context: Context, rootView: View, tickImage: ImageView, tvToastMsg: TextView,
          message: String, isAward: Boolean, delegateItem: DelegateItem?) {
        val awardName = delegateItem?.award?.awardName
        tvToastMsg.text = when {
            message.isNotEmpty() -> message
            isAward && !awardName.isNullOrEmpty() -> context.getString(R.string.recognition_hub_award_published_message, awardName)
            else -> context.getString(R.string.recognition_hub_award_publish_message_for_award_now)
        }
        tickImage.visibility = if (showTick || isAward) View.VISIBLE else View.GONE
        rootView.visibility = View.VISIBLE
        rootView.postDelayed({ rootView.visibility = View.GONE }, 3000)
    }

    /** The menu of a managed award: personalize it or skip this period's award; a nomination's also views its status to award it now. */
    @JvmStatic
    fun S(item: DelegateItem?, listener: IManageAwardListener, context: Context) {
        val skip = when (item?.frequency) {
            "MONTHLY" -> R.string.recognition_hub_skip_month_award
            "QUARTERLY" -> R.string.recognition_hub_skip_quater_award
            else -> R.string.common_skip
        }
        val options = listOfNotNull(context.getString(R.string.recognition_hub_personalize_award), context.getString(skip),
            context.getString(R.string.recognition_hub_award_now).takeIf { item?.award?.type == "NOMINATION" }).toTypedArray()
        AlertDialog.Builder(context).setItems(options) { _, which ->
            when (which) {
                0 -> listener.openPersonalizeAwardFlow(item, 0)
                1 -> listener.skipAward(item, 0, item?.award?.type ?: "")
                else -> (listener as? com.oblalin.aurora.commons.views.IRecyclerViewClickListener)
                    ?.onItemClick(com.oblalin.aurora.commons.model.common.BottomSheetListItem("recognition_nomination_view_status", item))
            }
        }.show()
    }

    /** The recipients' names: "A", "A and B", or "A and N others". */
    @JvmStatic
    fun y(context: Context, people: List<com.oblalin.aurora.commons.model.people.PeopleItem>?): String {
        val names = people.orEmpty().map { it.name ?: "" }
        return when (names.size) {
            0 -> ""
            1 -> names[0]
            2 -> context.getString(R.string.m1_people_two, names[0], names[1])
            else -> context.getString(R.string.m1_people_two, names[0], context.getString(R.string.recognition_other_plural, (names.size - 1).toString()))
        }
    }

    /** The period an award opening at [opensAt] covers: its month ("December 2026") or quarter ("Q4 2026"). */
    @JvmStatic
    fun x(opensAt: String, frequency: String): String {
        val date = runCatching { java.time.LocalDate.parse(opensAt.take(10)) }.getOrNull() ?: return ""
        return if (frequency == "MONTHLY") date.format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.getDefault()))
        else "Q${(date.monthValue - 1) / 3 + 1} ${date.year}"
    }

    /** A managed award's status as its row shows it ("SCHEDULED" reads "Scheduled"). */
    @JvmStatic
    fun t(context: Context, item: DelegateItem?): String =
        item?.status.orEmpty().lowercase().replace('_', ' ').replaceFirstChar { it.titlecase(LocaleHelper.getLocale(context)) }
}
