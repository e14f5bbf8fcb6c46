package extensions

/** False for null, empty, or any string containing "null", like AppUtils.isValidString. */
fun String?.isValidString(): Boolean = !(isNullOrEmpty() || contains("null"))
