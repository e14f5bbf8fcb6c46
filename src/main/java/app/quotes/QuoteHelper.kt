package app.quotes

/** Builds the JSON pieces of the feed's post actions. */
object QuoteHelper {
    /** [value] between [prefix] and [suffix], e.g. a JSON string literal: wrap("\"", id, '"'). */
    @JvmStatic
    fun wrap(prefix: String, value: String?, suffix: Char): String = prefix + value + suffix
}
