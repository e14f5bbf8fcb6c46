/*
 * Stores a value whose kind depends on the constructor: a crash client, a context, or a new
 * publish subject. The preference methods treat value as a Context and read a private
 * "locale_helper" store. They map the saved locale to a language-rREGION code. If opening the
 * store fails, the error goes to the app event subject as an event, and the methods return null or
 * an empty locale.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import app.crash.CrashClient
import app.crash.ExceptionHandlerWrapper
import app.util2.AppUtils
import io.reactivex.subjects.PublishSubject

class LocaleHelper {

val value: Any?

constructor(client: CrashClient) {
    // The wrapper takes the handler that was installed before, so it has to be read before
    // setDefaultUncaughtExceptionHandler replaces it.
    val handler = ExceptionHandlerWrapper(this, Thread.getDefaultUncaughtExceptionHandler())
    value = client
    Thread.setDefaultUncaughtExceptionHandler(handler)
}

constructor(context: Context?) {
    this.value = context
}

constructor() {
    value = PublishSubject.create<Any>()
}

companion object {
    private var instance: LocaleHelper? = null
    /**
     * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
     * the inner check stops two threads that both saw null from each creating one. The no-argument
     * constructor is used.
     */
    fun getInstance(): LocaleHelper {
        if (instance == null) {
            synchronized(LocaleHelper::class.java) {
                if (instance == null) {
                    instance = LocaleHelper()
                }
            }
        }
        return instance!!
    }
}

fun getSharedPreferences(): SharedPreferences? {
    try {
        // Any exception here, including a failed cast when value is not a Context, is reported and
        // leads to a null return.
        return (value as Context).getSharedPreferences("locale_helper", Context.MODE_PRIVATE)
    } catch (e: Exception) {
        val parameters = arrayOf(
            "AppError",
            "get shareprefrence context is null : " + e.message
        )
        if (AppUtils.getEventSubject() != null) {
            val eventBus = AppUtils.getEventSubject()!!
            try {
                eventBus.subject.onNext(parameters)
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            }
        }
    }
    return null
}

fun getEditor(): SharedPreferences.Editor? {
    return if (getSharedPreferences() == null) {
        null
    } else getSharedPreferences()!!.edit()
}

fun getLocale(): String {
    val preferences = getSharedPreferences()
    if (preferences == null) {
        return ""
    }
    return preferences.getString("locale_key", "")!!
}

fun getLocaleCode(): String {
    val locale = getLocale()

    // For example "fr_CA" becomes "fr-rCA", but "da_DA" becomes "da-rDK". Any unlisted or empty
    // locale falls back to "en-rUS".
    return when(locale) {
        "bg_BG" -> "bg-rBG"
        "da_DA" -> "da-rDK"
        "de_DE" -> "de-rDE"
        "el_GR" -> "el-rGR"
        "en_GB" -> "en-rGB"
        "es_ES" -> "es-rES"
        "fr_CA" -> "fr-rCA"
        "fr_FR" -> "fr-rFR"
        "hy_AM" -> "hy-rAM"
        "it_IT" -> "it-rIT"
        "ja_JP" -> "ja-rJP"
        "ms_MY" -> "ms-rMY"
        "nl_NL" -> "nl-rNL"
        "pt_BR" -> "pt-rBR"
        "ro_RO" -> "ro-rRO"
        "th_TH" -> "th-rTH"
        "zh_CN" -> "zh-rCN"
        else -> "en-rUS"
    }
}
}
