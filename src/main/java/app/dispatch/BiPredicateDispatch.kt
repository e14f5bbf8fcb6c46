/*
 * Builds combined two-argument predicates. and and or return lambdas that test left first and
 * consult right only when needed. negate returns a kind 0 DelegatingListener, and negatedTest
 * gives the inverted answer of a predicate for one pair.
 */
package app.dispatch

import app.listeners.DelegatingListener
import org.apache.commons.lang3.function.FailableBiPredicate
import java.util.Objects

/** Composes two-argument predicates as commons-lang's defaults do; negation is a DelegatingListener over the predicate. */
object BiPredicateDispatch {
    @JvmStatic
    fun and(left: FailableBiPredicate<Any?, Any?, Throwable>, right: FailableBiPredicate<in Any?, in Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> {
        // A null right fails here with NullPointerException when the predicate is built, not later
        // when it is tested, so the !! in the lambda cannot throw.
        Objects.requireNonNull(right)
        return FailableBiPredicate { a, b -> left.test(a, b) && right!!.test(a, b) }
    }

    @JvmStatic
    fun or(left: FailableBiPredicate<Any?, Any?, Throwable>, right: FailableBiPredicate<in Any?, in Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> {
        Objects.requireNonNull(right)
        return FailableBiPredicate { a, b -> left.test(a, b) || right!!.test(a, b) }
    }

    @JvmStatic
    fun negate(predicate: FailableBiPredicate<*, *, *>): Any = DelegatingListener(predicate, 0)

    /** The opposite of what predicate answers for (a, b). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun negatedTest(predicate: FailableBiPredicate<*, *, *>, a: Any?, b: Any?): Boolean =
        !(predicate as FailableBiPredicate<Any?, Any?, Throwable>).test(a, b)
}
