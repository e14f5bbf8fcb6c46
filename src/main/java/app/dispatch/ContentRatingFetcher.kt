/*
 * Supplies FailableLongPredicate's and (a), or (c) and negate (b) as static functions that take
 * the predicate as the first argument. b wraps it in a kind 0 DispatchingCallback, and e returns
 * !p.test(value).
 */
package app.dispatch

import org.apache.commons.lang3.function.FailableLongPredicate

/** The default and, or and negate of FailableLongPredicate for the shared callback. */
object ContentRatingFetcher {
    @JvmStatic fun e(p: FailableLongPredicate<Throwable>, value: Long): Boolean = !p.test(value)

    @JvmStatic fun a(p: FailableLongPredicate<Throwable>, other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> =
        FailableLongPredicate { p.test(it) && other.test(it) }

    @JvmStatic fun b(p: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> = DispatchingCallback(p, 0)

    /**
     * This short-circuits: when p is true for a value, other is not tested.
     */
    @JvmStatic fun c(p: FailableLongPredicate<Throwable>, other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> =
        FailableLongPredicate { p.test(it) || other.test(it) }
}
