/*
 * Gathers unrelated app helpers: storing and reading the app type, styling radio and follow
 * buttons, lazily creating shared singletons, parsing JSON and opening the encrypted common
 * database. The app type lives both in App.appType and in the "app_type" preference; setAppType
 * writes both, and getAppType reads the preference only while the in-memory value is 0. Each
 * instance also acts as an enum lookup map, a predicate, an analytics logger, a thread initializer
 * and a clock, and its kind field picks which lookup table and which test it uses.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import app.application.BaseApplication
import app.core.EventPublisher
import app.core.EventSubject
import app.core.SharedCache
import app.support.SharedRegistry
import app.core.SharedState
import app.feed.ViewUtils
import app.session.SessionPrefs
import app.ui.GradientStyleCoroutine
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.database.core.ThreadInitializer
import com.google.firebase.database.core.persistence.c_2
import com.google.firebase.database.core.utilities.Predicate
import com.google.firebase.installations.time.Clock
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.protobuf.Internal.EnumLite
import com.google.protobuf.Internal.EnumLiteMap
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.database.common.AppCommonDatabase
import com.oblalin.aurora.commons.model.profile.CoverImageFile
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import config.EnvironmentConfig
import dbbuilder.DatabaseBuilder
import dbcipher.CipherHelperFactory
import dbcipher.CipherUtils
import dbcipher.DatabaseState
import dbcipher.HelperOptions
import dbfactory.DatabaseBuilders
import androidx.core.content.ContextCompat
import io.reactivex.subjects.PublishSubject
import java.util.Date
import com.google.gson.stream.JsonReader
import lists.ListUtils
import app.network.NetworkChecker
import perf.MetricState
import perf.MetricType
import perf.SessionVerbosity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.ThemeUtils
import androidx.core.graphics.drawable.DrawableCompat

class AppUtils : EnumLiteMap<EnumLite>, AnalyticsEventLogger, ThreadInitializer, Predicate<Any?>, Clock {

    /**
     * Writes the type to App.appType, copies it into BaseApplication.instance.startCount and saves
     * it under "app_type" with apply, so the disk write is asynchronous; getAppType reads this key
     * when App.appType is still 0.
     */
    fun setAppType(type: Int) {
        App.appType = type
        BaseApplication.instance.startCount = App.appType
        val prefs = EnvironmentConfig.preferences
        val editor = prefs.edit()
        editor.putInt("app_type", type)
        editor.apply()
    }

    fun updateRadioCheckbox( layBack: LinearLayout, imgSelect: ImageView, fill: Boolean) {
        if (fill) {
            // The 2dp corner radius and 1dp stroke are converted to pixels here and handed to
            // GradientStyleCoroutine together with the context; the same drawable is then set as
            // the background.
            val cornerRadius: Int = app.util3.AppUtils.dpToPx(2f)
            val strkWidth: Int = app.util3.AppUtils.dpToPx(1f)
            val gradient = GradientDrawable()
            CoroutineScope(Dispatchers.Default).launch {
                GradientStyleCoroutine(gradient, strkWidth, layBack.context, cornerRadius).applyStyle()
            }
            layBack.background = gradient

            //Show selection filled image
            val radioBtnFilled = ContextCompat.getDrawable(layBack.context, R.drawable.awareness_radio_button_circle_filled)
            // The filled circle is tinted with the theme colour only when the resource resolved.
            if (radioBtnFilled != null) {
                val themeColor = ThemeUtils.getThemeColor()
                DrawableCompat.setTint(radioBtnFilled, themeColor)
            }
            // If the drawable is null, imgSelect keeps whatever image it had, but it is still made
            // visible below.
            if (radioBtnFilled != null) {
                imgSelect.setImageDrawable(radioBtnFilled)
            }
            ViewUtils.show(imgSelect)
        } else {
            //Show selection unfilled image
            layBack.background =
                ContextCompat.getDrawable(
                    layBack.context,
                    R.drawable.awareness_radio_button_unselected_bg
                )
            // In the unselected state the plain background replaces any gradient set earlier, and
            // the selection image is hidden instead of cleared.
            ViewUtils.hide(imgSelect)
        }
    }


    companion object {
        @JvmField
        var instance: AppUtils? = null

        /**
         * Each lazy getter in this object uses the same double check: the outer null test skips
         * the lock once the instance exists, and the inner test, made under the lock on that
         * class, stops two threads that both passed the outer test from creating two instances.
         */
        @JvmStatic
        fun getEventPublisher(): EventPublisher? {
            if (EventPublisher.instance == null) {
                PublishSubject.create<Any>()
                synchronized(EventPublisher::class.java) {
                    if (EventPublisher.instance == null) {
                        EventPublisher.instance = EventPublisher()
                    }
                }
            }
            return EventPublisher.instance
        }

        @JvmStatic
        fun getSharedRegistry(): SharedRegistry? {
            if (SharedRegistry.instance == null) {
                synchronized(SharedRegistry::class.java) {
                    if (SharedRegistry.instance == null) {
                        SharedRegistry.instance = SharedRegistry()
                    }
                }
            }
            return SharedRegistry.instance
        }

        @JvmStatic
        fun getSharedCache(): SharedCache? {
            if (SharedCache.instance == null) {
                synchronized(SharedCache::class.java) {
                    if (SharedCache.instance == null) {
                        SharedCache.instance = SharedCache()
                    }
                }
            }
            return SharedCache.instance
        }

        @JvmStatic
        fun getSharedState(): SharedState {
            if (SharedState.instance == null) {
                synchronized(SharedState::class.java) {
                    if (SharedState.instance == null) {
                        SharedState.instance = SharedState()
                    }
                }
            }
            // The instance was created just above if it was missing, so this getter returns a
            // non-null type, unlike its siblings.
            return SharedState.instance!!
        }

        @JvmStatic
        fun getEventSubject(): EventSubject? {
            if (EventSubject.instance == null) {
                PublishSubject.create<Any>()
                synchronized(EventSubject::class.java) {
                    if (EventSubject.instance == null) {
                        EventSubject.instance = EventSubject()
                    }
                }
            }
            return EventSubject.instance
        }

        /**
         * There is no locking here, and the context from the first call is the one the
         * NetworkChecker keeps; later calls return that instance and ignore their context
         * argument.
         */
        @JvmStatic
        fun getThemeManager(context: Context): NetworkChecker? {
            if (NetworkChecker.instance == null) {
                NetworkChecker.instance = NetworkChecker(context)
            }
            return NetworkChecker.instance
        }

        /**
         * Renders the "follow" state: fill and stroke both use color and the text is white; the
         * "follow" tag lets callers read the current state back from the view.
         */
        @JvmStatic
        fun styleFollowButton(mTxtFollow: CustomTextView_Semibold, color: Int) {
            //Button styling
            val back = GradientDrawable()
            back.gradientType = GradientDrawable.LINEAR_GRADIENT
            back.setStroke(utils.AppUtils.dpToPxSystem(1), color)
            back.setColor(color)
            back.cornerRadius = utils.AppUtils.dpToPxSystem(2).toFloat()
            back.shape = GradientDrawable.RECTANGLE
            mTxtFollow.setBackground(back)
            mTxtFollow.text = mTxtFollow.context.resources.getString(R.string.profile_follow)
            mTxtFollow.tag = "follow"
            mTxtFollow.setTextColor(Color.WHITE)
        }

        /**
         * Renders the "following" state as the inverse of styleFollowButton: a white fill with
         * color used for the stroke and the text, tagged "following".
         */
        @JvmStatic
        fun styleFollowingButton(mTxtFollow: CustomTextView_Semibold, color: Int) {
            //Button styling
            val back = GradientDrawable()
            back.gradientType = GradientDrawable.LINEAR_GRADIENT
            back.setStroke(utils.AppUtils.dpToPxSystem(1), color)
            back.setColor(mTxtFollow.context.getColor(R.color.white))
            back.cornerRadius = utils.AppUtils.dpToPxSystem(2).toFloat()
            back.shape = GradientDrawable.RECTANGLE
            mTxtFollow.setBackground(back)
            mTxtFollow.text = mTxtFollow.context.resources.getString(R.string.sites_following)
            mTxtFollow.tag = "following"
            mTxtFollow.setTextColor(color)
        }

        /**
         * Checks run in order: a demo login returns 1, the string check together with a logged-out
         * user returns 1, otherwise the cached App.appType is used. For example, with demo off,
         * the user logged in, App.appType 0 and 3 stored under "app_type", it returns 3 and caches
         * it, so later calls skip the preference.
         */
        @JvmStatic
        fun getAppType(): Int {
            val mPrefs = SessionPrefs.nextPageTokenPrefs
            if (mPrefs.getBoolean("demoLogin", false)) {
                return 1
            }

            if (app.helpers.AppUtils.isValidString(
                    "null"
                ) && !EnvironmentConfig.isUserLoggedIn()
            ) {
                return 1
            }

            if (App.appType == 0) {
                var type = 1
                if (!mPrefs.getBoolean("demoLogin", false)) {
                    ListUtils.validate("null")
                    // Falls back to 1 when nothing has been saved yet.
                    type = EnvironmentConfig.preferences.getInt("app_type", 1)
                }
                App.appType = type
            }
            return App.appType
        }

        //region JSON_PARSE
        /**
         * This method parses the json read from the specified reader into a parse tree
         *
         * @param reader reader of the json to parse
         * @return a [JsonElement] object for the read json
         */
        @JvmStatic
        fun parseJson(reader: JsonReader): JsonElement {
            // Leniency is forced on for the parse, and the finally block puts the caller's setting
            // back even when parsing throws.
            val lenient = reader.isLenient
            reader.isLenient = true
            try {
                return com.google.gson.internal.Streams.parse(reader)
            } catch (e: StackOverflowError) {
                // Deep nesting or a huge document is turned into a JsonParseException so callers
                // can handle one exception type; any other exception from Streams.parse passes
                // through unchanged.
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = lenient
            }
        }

        /**
         * Null input returns null without creating Gson; otherwise a new Gson is built on every
         * call, and malformed JSON makes fromJson throw.
         */
        @JvmStatic
        fun parseCoverImage(jsonString: String?): CoverImageFile? {
            if (jsonString == null) {
                return null
            }
            val gson = com.google.gson.Gson()
            return gson.fromJson(jsonString, CoverImageFile::class.java)
        }

        @JvmStatic
        fun isListEmpty(list: List<Any>?): Boolean {
            return list == null || list.isEmpty()
        }

        /**
         * Returns null when key is null and leaves the database untouched; otherwise it encrypts
         * an existing plain "simpplr_db_common" in place with the key, then opens it through a
         * cipher factory built from the same key.
         */
        @JvmStatic
        fun openCommonDatabase(
            appContext: BaseApplication,
            key: String?
        ): AppCommonDatabase? {
            var db: AppCommonDatabase? = null
            if (key != null) {
                try {
                    val state = CipherUtils.getDatabaseState(appContext, "simpplr_db_common")
                    //Encrypting existing unencrypted database
                    if (state == DatabaseState.UNENCRYPTED) {
                        // The file name here must match the one passed to the builder, or the
                        // encrypted copy would not be the file that gets opened.
                        CipherUtils.encrypt(appContext, "simpplr_db_common", SpannableStringBuilder(key))
                    }
                } catch (ex: java.lang.Exception) {
                    // a failed state check or encryption does not stop opening the database
                }
                val params = HelperOptions(null, null, false)
                val factory = CipherHelperFactory.fromUser(SpannableStringBuilder(key), params)

                val builder: DatabaseBuilder = DatabaseBuilders.databaseBuilder(
                    appContext,
                    AppCommonDatabase::class.java,
                    "simpplr_db_common"
                )
                builder.openHelperFactory = factory
                // The built object is cast, so a builder that returns another type throws here.
                db = builder.build() as AppCommonDatabase
            }
            return db
        }

        /** False for null, empty and any text containing "null". */
        @JvmStatic
        fun isValidString(s: String?): Boolean = app.helpers.AppUtils.isValidString(s)
    }


    /**
     * The value passed in is stored as the selector for findValueByNumber and evaluate.
     */
    constructor(kind: Int) {
        this.kind = kind
    }
    /**
     * size is not used. A subType from 14 to 29, except 16 and 17, is kept, and anything else
     * becomes 13. For example, (20, n) gives kind 20 and (16, n) gives 13; both kinds fall into
     * the else branches, so lookups return SessionVerbosity values and evaluate returns true.
     */
    constructor(subType: Int, size: Int) {
        kind = if (subType in listOf(
                14,
                15,
                18,
                19,
                20,
                21,
                22,
                23,
                24,
                25,
                26,
                27,
                28,
                29
            )
        ) subType else 13
    }

    /**
     * Kotlin runs this initializer before either constructor body, so the 0 is always overwritten
     * by the constructor.
     */
    var kind = 0


    /**
     * Kinds 0, 1 and 2 use fixed tables that return null for unknown numbers, kinds 9 and 10
     * delegate to each enum's forNumber, and every other kind uses the SessionVerbosity table. For
     * example, kind 1 with number 2 gives DELTA, and with number 7 gives null.
     */
    override fun findValueByNumber(number: Int): EnumLite? {
        return when (kind) {
            0 -> when (number) {
                0 -> ChangeType.CHANGE_TYPE_UNSPECIFIED
                1 -> ChangeType.ADDED
                2 -> ChangeType.REMOVED
                3 -> ChangeType.MODIFIED
                else -> null
            }

            1 -> when (number) {
                0 -> MetricKind.METRIC_KIND_UNSPECIFIED
                1 -> MetricKind.GAUGE
                2 -> MetricKind.DELTA
                3 -> MetricKind.CUMULATIVE
                else -> null
            }

            2 -> when (number) {
                0 -> PatternHistory.HISTORY_UNSPECIFIED
                1 -> PatternHistory.ORIGINALLY_SINGLE_PATTERN
                2 -> PatternHistory.FUTURE_MULTI_PATTERN
                else -> null
            }

            9 -> MetricState.forNumber(number)

            10 -> MetricType.forNumber(number)

            else -> when (number) {
                0 -> SessionVerbosity.SESSION_VERBOSITY_NONE
                1 -> SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS
                else -> null
            }
        }
    }

    /**
     * Kind 5 returns the snapshot itself as a Boolean, kind 6 casts it to c_2 and returns the
     * negation of its e member, and every other kind accepts everything; for kinds 5 and 6 a
     * snapshot of another type, or null, makes the cast throw.
     */
    override fun evaluate(snapshot: Any?): Boolean {
        val kind = kind
        return when(kind){
            5 ->{
                snapshot as Boolean
            }
            6 ->{
                (snapshot as c_2)
                !snapshot.e
            }
            else -> true
        }
    }

    /**
     * The event name and parameters are never forwarded anywhere; the only effect is a debug
     * message, written when the tag is loggable at level 3 (Log.DEBUG).
     */
    override fun logEvent(eventName: String?, parameters: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }


    /**
     * The Clock implementation reads wall-clock time straight from the system.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * The three thread-initializer methods each apply one setting directly to the given thread.
     */
    override fun setDaemon(t: Thread, daemon: Boolean) {
        t.setDaemon(daemon)
    }

    override fun setName(t: Thread, name: String) {
        t.setName(name)
    }

    override fun setUncaughtExceptionHandler(t: Thread, eh: Thread.UncaughtExceptionHandler) {
        t.setUncaughtExceptionHandler(eh)
    }

    /**
     * A null date maps to null instead of 0, and millisToDate reverses the mapping in the same
     * way, so a null survives a round trip.
     */
    fun dateToMillis(date: Date?): Long? {
        return if (date == null) null else date!!.getTime()
    }

    fun millisToDate(millis: Long?): Date? {
        return if (millis == null) null else Date(millis!!)
    }
}
