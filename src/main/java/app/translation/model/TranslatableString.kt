package app.translation.model

/** A text with the versions known so far, keyed by language code. */
class TranslatableString(val map: HashMap<String, String> = HashMap())
