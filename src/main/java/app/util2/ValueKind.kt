package app.util2

import com.google.protobuf.Internal

/** The value type of a label: protobuf numbers 0, 1 and 2. */
enum class ValueKind(private val number: Int) : Internal.EnumLite {
    STRING(0), BOOL(1), INT64(2);

    override fun getNumber(): Int = number

    companion object {
        @JvmStatic
        fun forNumber(number: Int): ValueKind? = entries.firstOrNull { it.number == number }
    }
}
