package app.common

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [block] in [scope], on [context] when given. */
fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(context, block = block)

/** False for null, empty, or any string containing "null" (app.util3.AppUtils.isValidString). */
fun isValidString(s: String?): Boolean = app.util3.AppUtils.isValidString(s)
