/*
 * Both functions are true only for a non-null collection with elements.
 */
package extensions

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.hasItems(): Boolean = !isNullOrEmpty()
