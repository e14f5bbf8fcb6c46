package app.pelradex

import java.util.function.Predicate

// Every variant index delegates to the same function.
class FunctionPredicate(val index: Int, val function: (t: Any?) -> kotlin.Boolean) : Predicate<Any?> {
    /**
     * index is never read; the result comes only from function.
     */
    override fun test(t: Any?): kotlin.Boolean = function(t)
}
