package perf

import com.google.protobuf.Internal

/** Performance monitoring's protobuf enum: the app process's state when a metric was taken. */
enum class MetricState(private val number: Int) : Internal.EnumLite {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    override fun getNumber(): Int = number

    companion object {
        @JvmStatic
        fun forNumber(number: Int): MetricState? = values().firstOrNull { it.number == number }
    }
}
