package transforms

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

/** Transformations.switchMap for callers that hand an arch Function returning the next LiveData. */
object LiveDataTransformations {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <X> switchMap(source: LiveData<X>, function: Function<in X, *>): LiveData<Any?> =
        source.switchMap { function.apply(it) as LiveData<Any?>? }
}
