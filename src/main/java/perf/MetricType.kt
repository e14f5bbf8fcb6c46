package perf

import com.google.protobuf.Internal

/** Performance monitoring's protobuf enum: why a network request failed on the client. */
enum class MetricType(private val number: Int) : Internal.EnumLite {
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0),
    GENERIC_CLIENT_ERROR(1);

    override fun getNumber(): Int = number

    companion object {
        @JvmStatic
        fun forNumber(number: Int): MetricType? = values().firstOrNull { it.number == number }
    }
}
