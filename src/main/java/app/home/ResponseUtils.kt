package app.home

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Response

/** Small helpers R8 gathered in one class: reply checks, Rx error hand-off, preference flags and view inflation. */
object ResponseUtils {
    /** True when the call got a successful HTTP reply; the names are those of the checked arguments. */
    @JvmStatic
    fun isSuccessful(call: Call<*>?, callName: String, response: Response<*>?, responseName: String): Boolean {
        requireNotNull(call) { "$callName must not be null" }
        requireNotNull(response) { "$responseName must not be null" }
        return response.isSuccessful
    }

    @JvmStatic fun checkResponse(call: Call<*>?, callName: String, response: Response<*>?, responseName: String) = isSuccessful(call, callName, response, responseName)
    @JvmStatic fun checkSuccessful(call: Call<*>?, callName: String, response: Response<*>?, responseName: String) = isSuccessful(call, callName, response, responseName)
    @JvmStatic fun isSuccessfulResponse(call: Call<*>?, callName: String, response: Response<*>?, responseName: String) = isSuccessful(call, callName, response, responseName)
    @JvmStatic fun isValid(call: Call<*>?, callName: String, response: Response<*>?, responseName: String) = isSuccessful(call, callName, response, responseName)
    @JvmStatic fun validate(call: Call<*>?, callName: String, response: Response<*>?, responseName: String) = isSuccessful(call, callName, response, responseName)

    /** Ends the stream with the app's error code as the message. */
    @JvmStatic
    fun emitError(code: String, emitter: ObservableEmitter<*>) = emitter.onError(Throwable(code))
    @JvmStatic fun emitErrorCode(code: String, emitter: ObservableEmitter<*>) = emitError(code, emitter)
    @JvmStatic fun emitServiceError(code: String, emitter: ObservableEmitter<*>) = emitError(code, emitter)

    /** Stores a flag in the named preferences file. */
    @JvmStatic
    fun putBoolean(context: Context, name: String, mode: Int, key: String, value: Boolean) =
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply()
    @JvmStatic fun saveBoolean(context: Context, name: String, mode: Int, key: String, value: Boolean) = putBoolean(context, name, mode, key, value)
    @JvmStatic fun storeFlag(context: Context, name: String, mode: Int, key: String, value: Boolean) = putBoolean(context, name, mode, key, value)

    @JvmStatic
    fun getDimension(view: View, id: Int): Float = view.resources.getDimension(id)

    @JvmStatic
    fun createGradientDrawable(unused: Int): GradientDrawable = GradientDrawable()

    /** The value, which must not be null. */
    @JvmStatic
    fun unwrap(value: Any?): Any = requireNotNull(value)

    /** Inflates a data-bound layout with the inflater of the given view's context. */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(view: View, layoutId: Int, parent: ViewGroup?, attach: Boolean, component: DataBindingComponent?): T =
        DataBindingUtil.inflate(LayoutInflater.from(view.context), layoutId, parent, attach, component)
    @JvmStatic
    fun <T : ViewDataBinding> inflateBinding(view: View, layoutId: Int, parent: ViewGroup?, attach: Boolean, component: DataBindingComponent?): T =
        inflate(view, layoutId, parent, attach, component)

    /** Stores a flag in the given preferences. */
    @JvmStatic
    fun putBoolean(prefs: android.content.SharedPreferences, key: String, value: Boolean) =
        prefs.edit().putBoolean(key, value).apply()
}
