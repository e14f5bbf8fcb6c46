package folds

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** The folds that merge coroutine contexts holding copyable thread-context elements. */
@OptIn(ExperimentalCoroutinesApi::class)
object ContextFolds {
    /** True once any element is copyable. */
    @JvmField
    val HAS_COPYABLE: (Boolean, CoroutineContext.Element) -> Boolean = { result, element ->
        result || element is CopyableThreadContextElement<*>
    }

    /** Adds each element, copyable ones as their copy for a child coroutine. */
    @JvmField
    val FOLD_COPY: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { result, element ->
        result + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
    }

    /**
     * Folds the parent context: a copyable element with a same-key element in leftover is merged
     * with it and that key leaves leftover; one without is copied for a new coroutine.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun copyFold(leftover: Ref.ObjectRef<CoroutineContext>, isNewCoroutine: Boolean): (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
        { result, element ->
            if (element !is CopyableThreadContextElement<*>) {
                result + element
            } else {
                val newElement = leftover.element[element.key]
                if (newElement == null) {
                    result + if (isNewCoroutine) element.copyForChild() else element
                } else {
                    leftover.element = leftover.element.minusKey(element.key)
                    result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
                }
            }
        }
}
