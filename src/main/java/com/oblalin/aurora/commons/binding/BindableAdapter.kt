package com.oblalin.aurora.commons.binding

/** An adapter that takes its whole data set at once, as list bindings hand it on. */
interface BindableAdapter<T> {
    fun setData(data: T)
}
