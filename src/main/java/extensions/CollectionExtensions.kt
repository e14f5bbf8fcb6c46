package extensions

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
