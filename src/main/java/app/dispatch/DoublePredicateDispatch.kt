package app.dispatch

import app.listeners.DelegatingListener
import org.apache.commons.lang3.function.FailableDoublePredicate
import java.util.Objects

/** Composes double predicates as commons-lang's defaults do; negation is a DelegatingListener over the predicate. */
object DoublePredicateDispatch {
    @JvmStatic
    fun and(left: FailableDoublePredicate<Throwable>, right: FailableDoublePredicate<Throwable>?): FailableDoublePredicate<Throwable> {
        Objects.requireNonNull(right)
        return FailableDoublePredicate { d -> left.test(d) && right!!.test(d) }
    }

    @JvmStatic
    fun or(left: FailableDoublePredicate<Throwable>, right: FailableDoublePredicate<Throwable>?): FailableDoublePredicate<Throwable> {
        Objects.requireNonNull(right)
        return FailableDoublePredicate { d -> left.test(d) || right!!.test(d) }
    }

    @JvmStatic
    fun negate(predicate: FailableDoublePredicate<*>): Any = DelegatingListener(predicate, 0)

    /** The opposite of what predicate answers for d. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun negatedTest(predicate: FailableDoublePredicate<*>, d: Double): Boolean = !(predicate as FailableDoublePredicate<Throwable>).test(d)
}
