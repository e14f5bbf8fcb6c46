package app.dispatch

import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailablePredicate

/** The default and, or and negate of FailablePredicate for the shared callback. */
object FailablePredicateDefaults {
    /** A predicate that is one of each kind at once, so one negate serves all three. */
    interface AllPredicates : FailablePredicate<Any?, Throwable>, FailableIntPredicate<Throwable>, FailableLongPredicate<Throwable> {
        override fun negate(): AllPredicates
    }

    /** The negated test: a callback made by [b] holds the original predicate as its target. */
    @JvmStatic fun e(p: FailablePredicate<Any?, Throwable>, value: Any?): Boolean = !p.test(value)

    @JvmStatic fun a(p: FailablePredicate<Any?, Throwable>, other: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> =
        FailablePredicate { p.test(it) && other.test(it) }

    @JvmStatic fun b(p: AllPredicates): AllPredicates = DispatchingCallback(p, 0)

    @JvmStatic fun c(p: FailablePredicate<Any?, Throwable>, other: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> =
        FailablePredicate { p.test(it) || other.test(it) }
}
