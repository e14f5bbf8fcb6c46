package app.util2

import com.google.protobuf.Internal

/** A protobuf enum that R8 placed here (a resource pattern's history). */
enum class PatternHistory(private val number: Int) : Internal.EnumLite {
    HISTORY_UNSPECIFIED(0),
    ORIGINALLY_SINGLE_PATTERN(1),
    FUTURE_MULTI_PATTERN(2);

    override fun getNumber(): Int = number
}
