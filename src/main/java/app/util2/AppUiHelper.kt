/*
 * Bundles two roles in one class. Instances act as small callbacks for protobuf enum lookup, Tasks
 * continuations, Firebase database predicates, data transport, Picasso request rewriting, thread
 * naming, clock reads and ThreeTen temporal queries. The companion holds static Android UI and
 * date helpers. Four instance methods branch on the variant field set at construction:
 * findValueByNumber, queryFrom, evaluate and queryZone; queryFrom hands variants 18 and 19 to
 * queryZone, which branches on the same field again. In the companion, getCurrentDate applies the
 * session time offset, getDayBoundary builds day edges from it, and filterCelebrations uses two of
 * those edges to build birthday, anniversary and new-hire entries, while the service and database
 * getters create one shared instance on first call under a lock.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dorlaza.DorlaZaAdapter
import app.application.BaseApplication
import app.binding.AttachementDialogLayoutBinding
import app.click.DispatchClickListener
import app.core.PrimaryService
import app.core.QuaternaryService
import app.core.QuinaryService
import app.core.SecondaryService
import app.core.TertiaryService
import app.dialog.DialogDismissListener
import app.feed.ViewUtils
import app.helpers.AppUtils
import app.navigation.drawer.FooterClickListener
import app.proto.ClientErrorReason
import app.proto.EventSource
import app.proto.MobileNetworkSubtype
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import app.session.SessionPrefs
import app.shared.DefaultService
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import org.threeten.bp.temporal.ChronoField as TimeField
import app.settings.SettingsStore
import org.threeten.bp.LocalDateTime as DateTimeValue
import org.threeten.bp.LocalDate as DateValue
import org.threeten.bp.chrono.IsoChronology as IsoCalendar
import org.threeten.bp.ZoneOffset as OffsetValue
import org.threeten.bp.DateTimeException as TimeException
import org.threeten.bp.LocalTime as TimeOfDay
import org.threeten.bp.DayOfWeek as WeekDay
import org.threeten.bp.ZoneId as ZoneValue
import com.skydoves.balloon.ArrowOrientation as ArrowDirection
import com.skydoves.balloon.Balloon.Builder as TooltipBuilder
import app.tooltip.TooltipClickListener
import app.tooltip.TooltipDismissListener
import com.google.android.datatransport.Event as TransportEvent
import app.ui.ActionClickListener
import app.ui.AlertDismissClickListener
import app.ui.AttachmentBalloonClickListener
import app.ui.DialogButtonClickListener
import app.ui.MultiActionClickListener
import app.ui.SheetCloseClickListener
import app.util3.AppUtils as Util3AppUtils
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.database.core.utilities.Predicate
import com.google.firebase.database.tubesock.ThreadInitializer
import com.google.protobuf.Internal
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.database.common.AppCommonDatabase
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery

/**
 * One object can be handed to any of these eight library interfaces. transformRequest,
 * getCurrentTimeMillis, then, setName, send and schedule behave the same whatever the variant
 * holds.
 */
class AppUiHelper : Internal.EnumLiteMap<Internal.EnumLite>, Continuation<Any?, Any?>, CurrentTimeProvider,
    Predicate<Any?>, ThreadInitializer, Transport<Any?>, Picasso.RequestTransformer,
    TemporalQuery<Any?> {
    // Selects which of the merged behaviours this instance provides.
    @JvmField
    var variant: Int = 12

    constructor()

    /**
     * Stores the value with no range check; a number no branch names behaves like the default.
     */
    constructor(variant: Int) {
        this.variant = variant
    }

    // Kinds without a behaviour of their own fall back to 14.
    constructor(variant: Int, unused: Int) {
        // The second argument is ignored. For example, (17, 0) stores 14 and (15, 0) stores 15,
        // and 13 also becomes 14, so the DayOfWeek query in queryFrom cannot be reached through
        // this constructor.
        this.variant = when (variant) {
            15, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> variant
            else -> 14
        }
    }

    /**
     * The argument is not read. Variant 8 is named by no branch, so this instance answers every
     * switched method exactly as the no-arg one does.
     */
    constructor(source: Any?) {
        this.variant = 8
    }

    /**
     * Hands the request back unchanged, so Picasso loads exactly what the caller built.
     */
    override fun transformRequest(request: Request): Request = request

    /**
     * Unknown numbers give null rather than throwing. Variant 9 maps 0 to 19 in order and 100 to
     * COMBINED. Variant 1 defers to Field.Kind.forNumber, and every variant not listed uses the
     * two-entry EventSource table.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite? = when (variant) {
        0 -> when (number) {
            0 -> ValueKind.STRING
            1 -> ValueKind.BOOL
            2 -> ValueKind.INT64
            else -> null
        }
        1 -> com.google.protobuf.Field.Kind.forNumber(number)
        // Testing 100 first lets the one out-of-sequence number reach COMBINED. Every other number
        // goes through the dense table, so 13 gives LTE while 20 or -1 gives null.
        9 -> if (number != 100) {
            when (number) {
                0 -> MobileNetworkSubtype.UNKNOWN_MOBILE_SUBTYPE
                1 -> MobileNetworkSubtype.GPRS
                2 -> MobileNetworkSubtype.EDGE
                3 -> MobileNetworkSubtype.UMTS
                4 -> MobileNetworkSubtype.CDMA
                5 -> MobileNetworkSubtype.EVDO_0
                6 -> MobileNetworkSubtype.EVDO_A
                7 -> MobileNetworkSubtype.RTT
                8 -> MobileNetworkSubtype.HSDPA
                9 -> MobileNetworkSubtype.HSUPA
                10 -> MobileNetworkSubtype.HSPA
                11 -> MobileNetworkSubtype.IDEN
                12 -> MobileNetworkSubtype.EVDO_B
                13 -> MobileNetworkSubtype.LTE
                14 -> MobileNetworkSubtype.EHRPD
                15 -> MobileNetworkSubtype.HSPAP
                16 -> MobileNetworkSubtype.GSM
                17 -> MobileNetworkSubtype.TD_SCDMA
                18 -> MobileNetworkSubtype.IWLAN
                19 -> MobileNetworkSubtype.LTE_CA
                else -> null
            }
        } else {
            MobileNetworkSubtype.COMBINED
        }
        10 -> when (number) {
            0 -> ClientErrorReason.NETWORK_CLIENT_ERROR_REASON_UNKNOWN
            1 -> ClientErrorReason.GENERIC_CLIENT_ERROR
            else -> null
        }
        else -> when (number) {
            // Variants 8 and 12 land here, so findValueByNumber(1) on a no-arg instance gives
            // FL_LEGACY_V1 and findValueByNumber(2) gives null.
            0 -> EventSource.SOURCE_UNKNOWN
            1 -> EventSource.FL_LEGACY_V1
            else -> null
        }
    }

    /**
     * Plain device wall-clock millis, without the session offset that getCurrentDate adds.
     */
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Each branch either returns a value or throws DateTimeException when the accessor lacks the
     * needed fields. The exceptions are the chronology branch, which falls back to ISO, and the
     * else branch, which returns null instead of throwing.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? = when (variant) {
        // A DayOfWeek passes through untouched. Any other accessor must support DAY_OF_WEEK with a
        // value WeekDay.of accepts. A failure is rethrown with the accessor and its class name in
        // the message and the first exception kept as the cause.
        13 -> if (temporal is WeekDay) temporal else try {
            WeekDay.of(temporal.get(TimeField.DAY_OF_WEEK))
        } catch (e: TimeException) {
            throw TimeException("Unable to obtain DayOfWeek from TemporalAccessor: " + temporal + ", type " + temporal.javaClass.name, e)
        }
        14 -> DateValue.from(temporal)
        15 -> OffsetValue.from(temporal)
        16 -> DateTimeValue.from(temporal)
        // The chronology query yields null for accessors that carry none, such as a bare time of
        // day, and ISO is returned then.
        17 -> temporal.query(org.threeten.bp.temporal.TemporalQueries.chronology()) ?: IsoCalendar.INSTANCE
        18 -> queryZone(temporal)
        19 -> queryZone(temporal)
        else -> {
            // For example, an accessor at 10:30 yields a TimeOfDay of 10:30, while a date-only
            // accessor does not support NANO_OF_DAY and yields null.
            if (temporal.isSupported(TimeField.NANO_OF_DAY)) TimeOfDay.ofNanoOfDay(temporal.getLong(TimeField.NANO_OF_DAY)) else null
        }
    }

    /**
     * Used as a Tasks continuation: a failed task is only logged under the Crashlytics tag with
     * its exception. The result is null whether the task succeeded or not, so the chained task
     * never receives the settings value or the error from here.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    /**
     * Only renames the thread; priority, daemon state and the handler are left as they are.
     */
    override fun setName(t: Thread, name: String) {
        t.name = name
    }

    /**
     * Every branch casts its input without checking, so input of the wrong type throws
     * ClassCastException. Variant 4 reads a flag from the variant-4 type; variant 5 looks up one
     * fixed key in a map; all other variants read a flag from the stored entry type directly.
     */
    override fun evaluate(input: Any?): Boolean = when (variant) {
        4 -> (input as com.google.firebase.database.core.b0_2).e
        5 -> {
            // A missing key gives false rather than an exception; true needs both a stored entry
            // and its d flag set.
            val entry = (input as Map<*, *>)[com.google.firebase.database.core.view.g_2.i] as com.google.firebase.database.core.persistence.c_2?
            entry != null && entry.d
        }
        else -> (input as com.google.firebase.database.core.persistence.c_2).e
    }

    /**
     * Drops the event; nothing is queued or sent.
     */
    override fun send(event: TransportEvent<Any?>) = Unit

    /**
     * Reports completion at once with no exception, although the event itself is never sent.
     */
    override fun schedule(event: TransportEvent<Any?>, callback: TransportScheduleCallback) {
        callback.onSchedule(null)
    }

    companion object {
        @JvmStatic
        fun setRadioChecked(layCheckbox: LinearLayout, imgRadioFill: ImageView, isChecked: Boolean) {
            if (isChecked) {
                val cornerRadius = Util3AppUtils.dpToPx(2f)
                val strokeWidth = Util3AppUtils.dpToPx(1f)
                val background =
                    GradientDrawable()
                background.setGradientType(GradientDrawable.RECTANGLE)
                background.shape = GradientDrawable.OVAL
                background.setColor(ContextCompat.getColor(layCheckbox.getContext(), R.color.white))
                background.setStroke(strokeWidth.toInt(), layCheckbox.getContext().getColor(R.color.systemgrey4))
                background.setCornerRadius(cornerRadius.toFloat())
                layCheckbox.setBackground(background)
                val initialDrawable =
                    AppCompatResources.getDrawable(layCheckbox.getContext(), R.drawable.awareness_radio_button_circle_filled)
                // The tint is applied before the drawable is set so the first frame already shows
                // the brand colour. If the drawable cannot be loaded, the image view keeps its old
                // content.
                initialDrawable?.let {
                    val cStrokeColor = SettingsStore.getBrandColor()
                    DrawableCompat.setTint(it, cStrokeColor)
                }
                initialDrawable?.let { imgRadioFill.setImageDrawable(it) }
                ViewUtils.show(imgRadioFill)
            } else {
                layCheckbox.setBackground(
                    AppCompatResources.getDrawable(layCheckbox.getContext(), R.drawable.awareness_radio_button_unselected_bg))
                ViewUtils.hide(imgRadioFill)
            }
        }

        /**
         * Static holders that start as null; readers must handle null.
         */
        @JvmField
        var sharedInstance: AppUiHelper? = null

        @JvmField
        var mainInstance: AppUiHelper? = null

        @JvmStatic
        fun showAlertDialog(activity: Activity, message: String?, title: String?) {
            try {
                // A null or blank message is replaced by the generic try-later text, so the dialog
                // never shows an empty body.
                val validMessage = if (!AppUtils.isNotBlankString(message)) {
                    activity.getString(R.string.error_something_went_wrong_try_later)
                } else {
                    message
                }
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setCancelable(false)
                if (AppUtils.isNotBlankString(title)) {
                    alertDialog.setTitle(title)
                }
                alertDialog.setMessage(validMessage)
                alertDialog.setPositiveButton(R.string.common_ok, DialogDismissListener(1))
                // show() returns the dialog, and getButton(-1), the positive button, exists only
                // after showing, so the colour can only be set here.
                alertDialog.show().getButton(-1).setTextColor(activity.getColor(R.color.bluecolor))
            } catch (e: Exception) {
                okio.v.G(e)
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun showAttachmentLimitDialog(context: Context) {
            val alertDialog = AlertDialog.Builder(context)
            val subMessage = context.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle)
            val title = context.getString(R.string.feed_composed_attachment_limit_reached_title)
            alertDialog.setTitle(title)
            alertDialog.setMessage(subMessage)
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton(context.getString(R.string.common_ok), DialogDismissListener(2))
            val dialog = alertDialog.create()
            dialog.show()
            dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor))
        }

        // Renames list tags and puts an empty paragraph around images.
        @JvmStatic
        fun encodeHtmlLists(encodeHtml: String?): String? {
            if (encodeHtml == null) {
                return null
            }
            var str = encodeHtml.replace("<ul", "<UAL")
            str = str.replace("</ul>", "</UAL>")
            str = str.replace("<ol", "<OAL")
            str = str.replace("</ol>", "</OAL>")
            str = str.replace("<dd", "<DAD")
            str = str.replace("</dd>", "</DAD>")
            str = str.replace("<li", "<LAI")
            str = str.replace("</li>", "</LAI>")
            // The first pass puts an empty paragraph before every image tag. The second adds one
            // after, but only for self-closed tags ending in "/>": "<img src=a/>" becomes
            // "<p></p><img src=a/><p></p>", while "<img src=a>" gets only the leading paragraph.
            str = str.replace(Regex("<img"), "<p></p><img")
            str = str.replace(Regex("(<img[^>]+/>)"), "$1<p></p>")
            return str
        }

        @JvmStatic
        fun showConfirmDialog(context: Context?, negativeBtnListener: DialogInterface.OnClickListener, msg: String, positiveBtnText: String, negativeBtnText: String) {
            context?.let {
                val alertDialog = AlertDialog.Builder(it)
                alertDialog.setNegativeButton(negativeBtnText, negativeBtnListener)
                alertDialog.setMessage(msg)
                alertDialog.setCancelable(true)
                alertDialog.setPositiveButton(positiveBtnText, DialogDismissListener(4))
                val dialog = alertDialog.create()
                dialog.show()
                dialog.getButton(-2).setTextColor(it.getColor(R.color.warning3))
                dialog.getButton(-1).setTextColor(it.getColor(R.color.bluecolor))
            }
        }

        @JvmStatic
        fun showDorlaZaSheet(context: Context, list: ArrayList<*>) {
            val companyExpertiseSheet = SheetDialog(context, R.style.AppBottomSheetDialogTheme)
            val sheet = LayoutInflater.from(context).inflate(R.layout.experties_company_values_sheet, null)
            val recyclerView = sheet.findViewById<RecyclerView>(R.id.recyclerView)
            val closebtn = sheet.findViewById<ImageButton>(R.id.clearsearch)
            val peopleCount = sheet.findViewById<TextView>(R.id.title)
            var valuesFound = false
            var expertiseFound = false
            // Check if the list contains both types of items
            for (item in list) {
                // Null items give a null type and set neither flag; types other than 1 and 2 are
                // ignored too.
                if ((item as ICompanyValueAndExpertise?)?.getTypeOfObject() == 1) {
                    valuesFound = true
                } else if ((item as ICompanyValueAndExpertise?)?.getTypeOfObject() == 2) {
                    expertiseFound = true
                }
                // If both types are found, we can break the loop early
                if (valuesFound && expertiseFound) break
            }

            // The count is always the full list size, nulls included. For example, types [1, 2]
            // give the combined title with "2", [1, 1] gives the values title with "2", and an
            // empty list or one with no type 1 gives the expertise title.
            val title = if (valuesFound && expertiseFound) {
                context.getString(R.string.company_value_expertise_count, list.size.toString())
            } else if (valuesFound) {
                context.getString(R.string.company_values_with_count, list.size.toString())
            } else {
                context.getString(R.string.expertise_with_count, list.size.toString())
            }
            peopleCount.text = title

            val adapter = DorlaZaAdapter()
            @Suppress("UNCHECKED_CAST")
            adapter.setData(list as ArrayList<ICompanyValueAndExpertise?>)

            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.setAdapter(adapter)
            companyExpertiseSheet.setContentView(sheet)

            // The listener receives the sheet so the close button can act on it; the sheet is
            // shown only after its content and adapter are in place.
            closebtn.setOnClickListener(SheetCloseClickListener(companyExpertiseSheet, 2))
            companyExpertiseSheet.show()
        }

        @JvmStatic
        fun getPrimaryInstance(): PrimaryService? {
            if (PrimaryService.instance == null) {
                synchronized(PrimaryService::class.java) {
                    if (PrimaryService.instance == null) {
                        PrimaryService.instance = PrimaryService()
                    }
                }
            }
            return PrimaryService.instance
        }

        @JvmStatic
        fun getSecondaryInstance(): SecondaryService? {
            if (SecondaryService.instance == null) {
                synchronized(SecondaryService::class.java) {
                    if (SecondaryService.instance == null) {
                        SecondaryService.instance = SecondaryService()
                    }
                }
            }
            return SecondaryService.instance
        }

        @JvmStatic
        fun getTertiaryInstance(): TertiaryService? {
            if (TertiaryService.instance == null) {
                synchronized(TertiaryService::class.java) {
                    if (TertiaryService.instance == null) {
                        TertiaryService.instance = TertiaryService()
                    }
                }
            }
            return TertiaryService.instance
        }

        @JvmStatic
        fun getQuaternaryInstance(): QuaternaryService? {
            if (QuaternaryService.instance == null) {
                synchronized(QuaternaryService::class.java) {
                    if (QuaternaryService.instance == null) {
                        QuaternaryService.instance = QuaternaryService()
                    }
                }
            }
            return QuaternaryService.instance
        }

        @JvmStatic
        fun getQuinaryInstance(): QuinaryService {
            if (QuinaryService.instance == null) {
                synchronized(QuinaryService::class.java) {
                    if (QuinaryService.instance == null) {
                        QuinaryService.instance = QuinaryService()
                    }
                }
            }
            return QuinaryService.instance!!
        }

        @JvmStatic
        fun getDayBoundary(dayLimit: Int): Calendar {
            val cal = Calendar.getInstance()
            cal.time = getCurrentDate()
            cal.add(Calendar.DAY_OF_YEAR, dayLimit)
            if (dayLimit < 0) {
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 1)
            } else {
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
            }
            // Clearing milliseconds makes two boundaries built in the same second compare equal.
            cal.set(Calendar.MILLISECOND, 0)
            return cal
        }

        @JvmStatic
        fun computeColumnWidth(i: Int, context: Context): Int {
            var i2 = 0
            val screenWidth = Util3AppUtils.screenWidth(context)
            if (!Util3AppUtils.isTablet()) {
                var d: Double = 0.0
                if (i == 2) {
                    i2 = (screenWidth - context.resources.getDimension(R.dimen.dp_30).toInt()) / 2
                } else {
                    if (i > 2) {
                        d = 0.1 * (screenWidth / 2).toDouble()
                    }
                    // Integer division truncates, so an odd width such as 1081 still halves to
                    // 540.
                    i2 = (screenWidth / 2) - d.toInt()
                }
            } else {
                i2 = context.resources.getDimension(R.dimen.dp_164).toInt()
            }
            return i2
        }

        @JvmStatic
        fun getAppCommonDatabase(): AppCommonDatabase? {
            val lock = AppCommonDatabase.holder
            val context = BaseApplication.instance
            val databaseName = SessionPrefs.getDatabaseName()
            var database = AppCommonDatabase.instance
            if (database == null) {
                synchronized(lock) {
                    database = AppCommonDatabase.instance
                    if (database == null) {
                        // The result is stored in the shared field while the lock is still held,
                        // so a second thread waiting on the lock sees it at its recheck.
                        database = app.util2.AppUtils.openCommonDatabase(context, databaseName)
                        AppCommonDatabase.instance = database
                    }
                }
            }
            return database
        }

        @JvmStatic
        fun getDaysInYear(): Int {
            val calendar = Calendar.getInstance()
            calendar.time = getCurrentDate()
            val leapYear = (calendar as GregorianCalendar).isLeapYear(calendar.get(Calendar.YEAR))
            return if (leapYear) {
                366
            } else {
                365
            }
        }

        @JvmStatic
        fun createBorderedBackground(context: Context): GradientDrawable {
            val cornerRadius = Util3AppUtils.dpToPx(5f)
            val strokeWidth = Util3AppUtils.dpToPx(2f)
            val drawable = GradientDrawable()
            drawable.setGradientType(GradientDrawable.RECTANGLE)
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(context.getColor(R.color.systemgrey6))
            drawable.setStroke(strokeWidth.toInt(), SettingsStore.getBrandColor())
            drawable.setCornerRadius(cornerRadius.toFloat())
            return drawable
        }

        @JvmStatic
        fun filterCelebrations(tenantFilterFlag: Int, daysOffset: Int, inputList: ArrayList<*>?): ArrayList<*> {
            val newHireList = ArrayList<PeopleListItemEntity>()
            val celebrationList = ArrayList<PeopleListItemEntity>()
            // Both edges are built once per call and shared by all entities: the start of the day
            // daysOffset days back and the end of the day daysOffset days ahead.
            val fromDate = getDayBoundary(-daysOffset)
            val toDate = getDayBoundary(daysOffset)
            inputList?.forEach { c ->
                val entity = c as PeopleListItemEntity?
                entity?.init(daysOffset, fromDate = fromDate, toDate = toDate)
                if (entity != null) {
                    when (tenantFilterFlag) {
                        1 -> {
                            entity.setType("celebration")

                            // The second test makes the first redundant, so a non-negative count
                            // up to daysOffset + 3 qualifies. With daysOffset 7, counts 0 to 10
                            // pass, while 11 and -1 fail. The type is set to celebration even when
                            // nothing is added.
                            if ((entity.getBirthdayTimerCount() > -1 && entity.getBirthdayTimerCount() <= daysOffset) || (entity.getBirthdayTimerCount() > -1 && (entity.getBirthdayTimerCount() - daysOffset) <= 3)) {
                                entity.setTitleForCelebrationAndHire(BaseApplication.instance.getString(R.string.profile_details_birthday))
                                entity.setNoDaysCount(entity.getBirthdayTimerCount())
                                celebrationList.add(entity)
                            }

                            if ((entity.getWorkAnniversaryTimerCount() > -1 && entity.getWorkAnniversaryTimerCount() <= daysOffset) || (entity.getWorkAnniversaryTimerCount() > -1 && (entity.getWorkAnniversaryTimerCount() - daysOffset) <= 3)) {
                                // The anniversary is added as a deep copy, so one person can
                                // appear twice with separate titles and day counts without the
                                // birthday entry being changed.
                                val clonePeopleListItemEntity = entity.deepCopy()
                                clonePeopleListItemEntity.setTitleForCelebrationAndHire(BaseApplication.instance.getString(R.string.people_work_anniversary))
                                clonePeopleListItemEntity.setWorkAnniversary(true)
                                clonePeopleListItemEntity.setNoDaysCount(entity.getWorkAnniversaryTimerCount())
                                celebrationList.add(clonePeopleListItemEntity)
                            }
                        }
                        2 -> {
                            // New hires get no three-day margin: with daysOffset 7 only counts 0
                            // to 7 qualify.
                            if (entity.getHireDateTimerCount() <= daysOffset && entity.getHireDateTimerCount() > -1) {
                                entity.setTitleForCelebrationAndHire(
                                    BaseApplication.instance.getString(R.string.people_new_hire)
                                )
                                entity.setNoDaysCount(entity.getHireDateTimerCount())
                                entity.setHire(true)
                                entity.setType("hire")
                                newHireList.add(entity)
                            }
                        }
                    }
                }
            }
            // Sorting is stable and ascending by days left. For example, a birthday at 2 and an
            // anniversary at 9 come out in that order, and equal counts keep their input order.
            celebrationList.sortWith(compareBy { it.getNoDaysCount() })
            // New hires follow the celebrations in input order, unsorted. Because one flag applies
            // per call, at most one of the two lists has entries.
            return ArrayList(celebrationList + newHireList)
        }

        @JvmStatic
        fun getDefaultInstance(): DefaultService? {
            if (DefaultService.instance == null) {
                synchronized(DefaultService::class.java) {
                    if (DefaultService.instance == null) {
                        DefaultService.instance = DefaultService()
                    }
                }
            }
            return DefaultService.instance
        }

        // Offset-adjusted time whose local fields show the UTC wall clock.
        @JvmStatic
        fun getCurrentDate(): Date {
            val currentDate: Date = try {
                val sfd = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault()) // formatter
                sfd.timeZone = TimeZone.getTimeZone("UTC")
                // The offset is added to epoch millis, so it is treated as milliseconds. The
                // pattern keeps whole seconds only, so sub-second precision is dropped.
                val updatedDateStr = sfd.format(Date().time + SessionPrefs.getTimeOffset())
                // Both formatters use the default locale, so month abbreviations written by the
                // first are read back by the second.
                SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault()).parse(updatedDateStr)
                ?: Date()
            } catch (ex: ParseException) {
                // A failed parse falls back to the raw device time, without the session offset or
                // the UTC shift.
                Date()
            }
            return currentDate
        }

        @JvmStatic
        fun setCheerFilledIcon(context: Context, awarenessIcon: ImageView) {
            val cheerIcon = AppCompatResources.getDrawable(context, R.drawable.ic_cheer_filled)
            cheerIcon?.let {
                val primaryColor = SettingsStore.getBrandColor()
                DrawableCompat.setTint(it, primaryColor)
            }
            cheerIcon?.let { awarenessIcon.setImageDrawable(it) }
        }

        @JvmStatic
        fun setCheerEmptyIcon(context: Context, awarenessIcon: ImageView) {
            val cheerIcon = AppCompatResources.getDrawable(context, R.drawable.ic_cheer_empty)
            cheerIcon?.let {
                val strokeColor = context.getColor(R.color.black_60)
                DrawableCompat.setTint(it, strokeColor)
            }
            cheerIcon?.let { awarenessIcon.setImageDrawable(it) }
        }

        @JvmStatic
        fun styleOutlinedText(view: TextView, strokeColor: Int) {
            val cornerRadius = Util3AppUtils.dpToPx(4f)
            val strokeWidth = Util3AppUtils.dpToPx(1f)
            val background =
                GradientDrawable()
            background.setGradientType(GradientDrawable.RECTANGLE)
            background.setStroke(strokeWidth.toInt(), strokeColor)
            background.shape = GradientDrawable.RECTANGLE
            background.setCornerRadius(cornerRadius.toFloat())
            view.setBackground(background)
            view.setTextColor(strokeColor)
        }

        @JvmStatic
        fun styleFilledText(view: TextView, backgroundColor: Int) {
            val cornerRadius = Util3AppUtils.dpToPx(4f)
            val background =
                GradientDrawable()
            background.setGradientType(GradientDrawable.RECTANGLE)
            background.shape = GradientDrawable.RECTANGLE
            background.setCornerRadius(cornerRadius.toFloat())
            background.setColor(backgroundColor)
            view.setBackground(background)
        }

        @JvmStatic
        fun showAttachmentDialog(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            anchorView: CustomTextView_Semibold,
            view: View,
            isSecuredCluster: Boolean,
            attachmentDialogCallback: IAttachmentDialogCallback,
            isExemptTenant: Boolean,
            isOvalAlphaEnabled: Boolean,
            allowedFileType: String,
            arrowOrientation: ArrowDirection
        ) {
            if (Util3AppUtils.isTablet()) {
                val builder: TooltipBuilder = TooltipBuilder(context)
                builder.layoutRes = R.layout.attachement_dialog_layout
                builder.arrowOrientation = arrowOrientation
                builder.arrowPosition = 0.5f
                builder.setCornerRadius(2f)
                builder.backgroundColor = ContextCompat.getColor(context, R.color.white_20)
                builder.dismissWhenTouchOutside = true
                builder.lifecycleOwner = lifecycleOwner
                val balloon = builder.build()
                // Clicks on the caller's view go to the tooltip listener, and the dismiss listener
                // receives the same view, so the tooltip and that view are managed together.
                view.setOnClickListener(TooltipClickListener(balloon, 1))
                val takePhotoButton = balloon.getContentView().findViewById<TextView>(R.id.takePhoto)
                takePhotoButton.setOnClickListener(AttachmentBalloonClickListener(balloon, attachmentDialogCallback, 0))

                val takeVideoButton = balloon.getContentView().findViewById<TextView>(R.id.takeVideo)
                // Video is first shown only for a secured cluster; the file-type rules below run
                // later and can hide it again.
                if (isSecuredCluster) {
                    ViewUtils.show(takeVideoButton)
                } else {
                    ViewUtils.hide(takeVideoButton)
                }
                takeVideoButton.setOnClickListener(AttachmentBalloonClickListener(balloon, attachmentDialogCallback, 1))

                val selectPhotos = balloon.getContentView().findViewById<TextView>(R.id.selectPhotos)
                if (allowedFileType.equals("none", ignoreCase = true) && !isOvalAlphaEnabled && !isExemptTenant) {
                    ViewUtils.hide(takePhotoButton)
                    ViewUtils.hide(selectPhotos)
                    ViewUtils.hide(takeVideoButton)
                } else if (allowedFileType.equals("images", ignoreCase = true) && !isOvalAlphaEnabled && !isExemptTenant) {
                    ViewUtils.hide(takeVideoButton)
                }

                if (isSecuredCluster) {
                    selectPhotos.setText(context.getString(R.string.feed_compose_attach_photo_video_from_photos))
                } else {
                    selectPhotos.setText(context.getString(R.string.feed_composed_attach_from_photos))
                }

                selectPhotos.setOnClickListener(MultiActionClickListener(balloon, isSecuredCluster, attachmentDialogCallback))

                val attachFilesTextView = balloon.getContentView().findViewById<TextView>(R.id.attachFiles)
                // The file option is hidden but still gets a listener with tag 2.
                ViewUtils.hide(attachFilesTextView)
                attachFilesTextView.setOnClickListener(FooterClickListener(2, balloon, attachmentDialogCallback))
                balloon.setOnBalloonDismissListener(TooltipDismissListener(view, 1))
                ViewUtils.show(view)
                balloon.showAlignBottom(anchorView)
            } else {
                // The flag lives in a shared box so ActionClickListener can read the value the
                // restriction rules leave behind; it starts as isSecuredCluster.
                val shouldShowImageVideo = Ref.BooleanRef()
                shouldShowImageVideo.element = isSecuredCluster
                val builder = AlertDialog.Builder(context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.attachement_dialog_layout, null, false, null
                )
                val dialogLayoutBinding = binding as AttachementDialogLayoutBinding
                builder.setView(dialogLayoutBinding.root)
                val resources = context.resources
                val dialog = builder.create()
                dialog.show()
                // Visibility flags are set after show; attach-files is turned on here twice, but
                // its final state is the hidden one set further down.
                dialogLayoutBinding.setAttachFilesVisible(true)
                dialogLayoutBinding.setCameraVisible(true)
                dialogLayoutBinding.setPhotosVisible(true)
                dialogLayoutBinding.setAttachFilesVisible(true)
                dialogLayoutBinding.takePhoto.setOnClickListener(AlertDismissClickListener(dialog, attachmentDialogCallback, 0))
                dialogLayoutBinding.takeVideo.setOnClickListener(AlertDismissClickListener(dialog, attachmentDialogCallback, 1))
                if (allowedFileType.equals("none", ignoreCase = true) && !isOvalAlphaEnabled && !isExemptTenant) {
                    dialogLayoutBinding.setCameraVisible(false)
                    shouldShowImageVideo.element = false
                    dialogLayoutBinding.setPhotosVisible(false)
                } else if (allowedFileType.equals("images", ignoreCase = true) && !isOvalAlphaEnabled && !isExemptTenant) {
                    dialogLayoutBinding.setVideoVisible(false)
                    shouldShowImageVideo.element = false
                }
                val pickImages = dialogLayoutBinding.selectPhotos
                if (isSecuredCluster) {
                    pickImages.setText(resources.getString(R.string.feed_compose_attach_photo_video_from_photos))
                } else {
                    pickImages.setText(resources.getString(R.string.feed_composed_attach_from_photos))
                }
                pickImages.setOnClickListener(ActionClickListener(0, null, dialog, shouldShowImageVideo, attachmentDialogCallback))

                // Video ends visible only for a secured cluster that no file-type rule restricted.
                dialogLayoutBinding.setVideoVisible(shouldShowImageVideo.element)
                dialogLayoutBinding.setAttachFilesVisible(false)

                dialogLayoutBinding.attachFiles.setOnClickListener(AlertDismissClickListener(dialog, attachmentDialogCallback, 2))
                val cancelDialog = dialogLayoutBinding.cancel
                // The cancel view is nullable in the binding, so its listener is attached only
                // when the layout has one.
                if (cancelDialog != null) {
                    cancelDialog.setOnClickListener(DispatchClickListener(dialog, 7))
                }
            }
        }

        @JvmStatic
        fun showSkipAwardDialog(
            context: Context,
            negativeBtnListener: DialogInterface.OnClickListener,
            frequency: String?,
            from: String?,
            to: String?
        ) {
            var sentenceString: String
            var awardTitle: String
            val fromDate = from
            val toDate = to
            if (frequency == "MONTHLY") {
                awardTitle = context.getString(R.string.recognition_hub_skip_month_award)
                sentenceString = context.getString(R.string.recognition_hub_skip_award_message, fromDate, toDate)
            } else {
                awardTitle = context.getString(R.string.recognition_hub_skip_quater_award)
                sentenceString = context.getString(R.string.recognition_hub_skip_award_message, fromDate, toDate)
            }
            val styleSkipMessage: Spanned
            // The message template is parsed as HTML so markup in it renders in the dialog; below
            // API 24 the older single-argument parser is used.
            styleSkipMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                androidx.core.text.HtmlCompat.fromHtml(sentenceString, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(sentenceString)
            }
            val alertDialog = AlertDialog.Builder(context)
            // The negative button is labelled with the award title and runs the caller's listener;
            // the positive button is the cancel label.
            alertDialog.setNegativeButton(awardTitle, negativeBtnListener)
            alertDialog.setTitle(awardTitle)
            alertDialog.setMessage(styleSkipMessage)
            alertDialog.setCancelable(true)
            alertDialog.setPositiveButton(context.getString(R.string.common_cancel), DialogDismissListener(5))
            val dialog = alertDialog.create()
            dialog.show()
            dialog.getButton(-2).setTextColor(context.getColor(R.color.warning3))
            dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor))
        }
    }

    /**
     * Starts with an empty title and the generic internet failure text. Only a throwable whose
     * message is exactly "ERROR_SERVICE_NOT_AVAILABLE" gets the connection-failed title and
     * message. A touch outside does not close the dialog, but the back key can.
     */
    fun showConnectionError(context: Context, throwable: Throwable) {
        var title = ""
        var errorMessage = context.getString(R.string.internet_fail)
        if (throwable.message == "ERROR_SERVICE_NOT_AVAILABLE") {
            title = context.getString(R.string.connection_failed)
            errorMessage = context.getString(R.string.connection_failed_unable_to_connect)
        }
        val dialog = AlertDialog.Builder(context).create()
        dialog.setTitle(title)
        // The message goes straight into the dialog, which the builder never set.
        if (errorMessage.isNotEmpty()) {
            dialog.setMessage(errorMessage)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setButton(
            -1,
            context.getString(R.string.common_ok),
            DialogButtonClickListener(dialog, 0))
        // The positive button is set with setButton(-1) on the built dialog and coloured after
        // show, once it exists.
        dialog.show()
        dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor))
    }

    /**
     * ZoneOffset is a ZoneId, so both casts hold. Variant 18 asks for a zone only, so an
     * offset-only accessor such as +02:00 gives null. Other variants, 19 among them, fall back to
     * the offset and give +02:00. An accessor with a region zone gives that zone either way.
     */
    fun queryZone(temporal: TemporalAccessor): ZoneValue? = when (variant) {
        18 -> temporal.query(org.threeten.bp.temporal.TemporalQueries.zoneId()) as ZoneValue?
        else -> {
            val zone = temporal.query(org.threeten.bp.temporal.TemporalQueries.zoneId()) as ZoneValue?
            if (zone == null) temporal.query(org.threeten.bp.temporal.TemporalQueries.offset()) as ZoneValue? else zone
        }
    }
}
