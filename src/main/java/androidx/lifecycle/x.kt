@file:JvmName("x")

package androidx.lifecycle

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.gms.internal.measurement.zzli
import com.oblalin.aurora.commons.model.feed.AuthoredBy

import app.common.CommonUtils

import java.util.ArrayList

// Length of the string form of the receiver ("null" when absent) plus [extra].
fun String?.a(extra: Int): Int = toString().length + extra

// Inflates [layoutId] with the inflater of the receiver's context.
fun RecyclerView.b(layoutId: Int, parent: RecyclerView?, attachToRoot: Boolean): View =
    LayoutInflater.from(getContext()).inflate(layoutId, parent, attachToRoot)

// Same as [b]; the last argument names the checked expression.
@Suppress("UNUSED_PARAMETER")
fun RecyclerView.c(
    layoutId: Int,
    parent: RecyclerView?,
    attachToRoot: Boolean,
    dummy: String
): View = LayoutInflater.from(getContext()).inflate(layoutId, parent, attachToRoot)

// Requires the receiver, then inflates the binding with [inflater]. [name] and
// [dummy] name the checked parameter and expression.
@Suppress("UNUSED_PARAMETER")
fun <T : ViewDataBinding> LayoutInflater.d(
    name: String,
    inflater: LayoutInflater,
    layoutId: Int,
    parent: ViewGroup?,
    attachToRoot: Boolean,
    bindingComponent: DataBindingComponent?,
    dummy: String
): T = DataBindingUtil.inflate(inflater, layoutId, parent, attachToRoot, bindingComponent)

// Inflates a data binding with the inflater of the receiver's context.
fun <T : ViewDataBinding> ViewGroup.e(
    layoutId: Int,
    parent: ViewGroup?,
    attachToRoot: Boolean,
    bindingComponent: DataBindingComponent?,
    dummy: String
): T = DataBindingUtil.inflate(
    LayoutInflater.from(getContext()),
    layoutId,
    parent,
    attachToRoot,
    bindingComponent
)

// Passes the enum's name, [code] and the list to n3_2.D, then returns the
// item at [index].
fun f(
    dispatcher: u_2,
    code: Int,
    arrayList: ArrayList<*>,
    index: Int
): Any? {
    // n3_2.D always runs first, so it sees the list even when index is out of range and get then
    // throws IndexOutOfBoundsException.
    n3_2.D(dispatcher.name, code, arrayList)
    return arrayList.get(index)
}

// Resource string; the last argument names the checked expression.
@Suppress("UNUSED_PARAMETER")
fun Context.g(resId: Int, dummy: String): String = getResources().getString(resId)

// Appends the resource string to [sb] and returns the result.
fun Context.h(resId: Int, sb: StringBuilder): String {
    // The caller's builder keeps the appended text, and earlier contents come back too, so reusing
    // sb accumulates.
    sb.append(getString(resId))
    return sb.toString()
}

// Appends the formatted resource string to [sb] and returns the result.
fun Context.i(resId: Int, args: Array<Any?>, sb: StringBuilder): String {
    // args are spread as format arguments; fewer than the pattern needs makes the formatter throw.
    sb.append(getString(resId, *args))
    return sb.toString()
}

// `sb.append(obj.name).toString()` — appends a field off the receiver.
fun AuthoredBy.j(sb: StringBuilder): String {
    return sb.append(name).toString()
}

// `sb.append(exception.message).toString()` — appends a field off the receiver.
fun Exception.k(sb: StringBuilder): String {
    // Exception.message can be null; the builder then gets the text "null".
    return sb.append(message).toString()
}

// `StringBuilder(a).append(x).append(b).append(y).toString()`.
fun String.l(x: Int, y: String, b: Int): String {
    // Appends in the order x, y, b: "id=".l(3, "/", 7) gives "id=3/7".
    return StringBuilder(this).append(x).append(y).append(b).toString()
}

// `StringBuilder(this).append(obj).toString()`.
fun String.m(obj: Any?): String {
    // A null obj is appended as "null".
    return StringBuilder(this).append(obj).toString()
}

// `sb.append(int).append(suffix).toString()`.
fun StringBuilder.n(x: Int?, suffix: Char): String {
    // A null x is appended as "null": StringBuilder("n=").n(5, ')') gives "n=5)".
    return append(x).append(suffix).toString()
}

// `sb.append(bool).append(suffix).toString()`.
fun StringBuilder.o(x: Boolean, suffix: Char): String {
    // Appends "true" or "false", then the char.
    return append(x).append(suffix).toString()
}

// `StringBuilder(a).append(x).append(b).append(y).append(suffix)` — returns the
// open builder for further chaining.
fun String.p(x: Int, y: String, b: Int, suffix: String): StringBuilder {
    // Returns the builder itself, so the caller must call toString and can keep appending.
    return StringBuilder(this).append(x).append(y).append(b).append(suffix)
}

// `setMargins((left - width / multiplier) * divisor, top, right, bottom)`.
fun FrameLayout.LayoutParams.q(
    width: Int,
    multiplier: Int,
    left: Int,
    divisor: Int,
    top: Int,
    right: Int,
    bottom: Int
) {
    // Integer division truncates before subtracting; width 100, multiplier 3, left 50, divisor 2
    // gives (50 - 33) * 2 = 34. A multiplier of 0 throws ArithmeticException.
    setMargins((left - width / multiplier) * divisor, top, right, bottom)
}

// Puts the common string under [key], then [value] under [valueKey].
fun Bundle.r(key: String?, valueKey: String?, value: String?) {
    // When key equals valueKey, the second put replaces the common string.
    putString(key, CommonUtils.getDefaultString())
    putString(valueKey, value)
}

// Writes [v], then 1 or 0 for [flag].
fun Parcel.s(v: Int, flag: Boolean) {
    // Both branches write v first, so a reader always takes two ints: v, then 1 or 0.
    if (flag) {
        writeInt(v)
        writeInt(1)
    } else {
        writeInt(v)
        writeInt(0)
    }
}

// `writeInt(v); writeInt(int)`.
fun Parcel.t(v: Int, int: Int) {
    // Same two-int layout as s, with the second int passed as given.
    writeInt(v)
    writeInt(int)
}

// `setText(spannable)` + movement-method so links in the text can be clicked.
fun TextView.v(spannable: SpannableString) {
    // Without the movement method, clickable spans in the text show but do not respond to taps.
    setText(spannable)
    setMovementMethod(LinkMovementMethod.getInstance())
}

// Removes the item at `size + resId`.
fun ArrayList<*>.y(resId: Int) {
    // resId must be negative: size 5 and resId -2 remove index 3. Zero or more throws
    // IndexOutOfBoundsException.
    removeAt(size + resId)
}

// Removes the item at `size - offset`.
fun ArrayList<*>.z(offset: Int) {
    // offset 1 removes the last item; 0 or more than size throws IndexOutOfBoundsException.
    removeAt(size - offset)
}

// Throws ClassCastException when a value is present.
fun Parcelable?.u() {
    // A null receiver returns normally.
    if (this != null) throw ClassCastException()
}

// Throws ClassCastException when a value is present.
fun zzli?.w() {
    // A null receiver returns normally.
    if (this != null) throw ClassCastException()
}

// Always throws ClassCastException.
fun x(v: Any?): Nothing = throw ClassCastException()
