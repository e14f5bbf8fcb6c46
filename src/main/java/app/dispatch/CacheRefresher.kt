/*
 * Supplies FailableIntPredicate's and (a), or (c) and negate (b) as static functions that take the
 * predicate explicitly. b wraps it in a kind 0 DispatchingCallback, and e returns !p.test(value).
 */
package app.dispatch

import org.apache.commons.lang3.function.FailableIntPredicate

/** The default and, or and negate of FailableIntPredicate for the shared callback. */
object CacheRefresher {
    @JvmStatic fun e(p: FailableIntPredicate<Throwable>, value: Int): Boolean = !p.test(value)

    /**
     * This short-circuits: when p is false for a value, other is never tested.
     */
    @JvmStatic fun a(p: FailableIntPredicate<Throwable>, other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> =
        FailableIntPredicate { p.test(it) && other.test(it) }

    @JvmStatic fun b(p: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> = DispatchingCallback(p, 0)

    @JvmStatic fun c(p: FailableIntPredicate<Throwable>, other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> =
        FailableIntPredicate { p.test(it) || other.test(it) }
}
