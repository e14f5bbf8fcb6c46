package perf

import com.google.protobuf.Internal

/** Performance monitoring's protobuf enum: what a session records. */
enum class SessionVerbosity(private val number: Int) : Internal.EnumLite {
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);

    override fun getNumber(): Int = number
}
