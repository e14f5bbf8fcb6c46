package app.proto

import com.google.protobuf.Internal

/** Source of a logged event (protobuf enum numbers). */
enum class EventSource(private val value: Int) : Internal.EnumLite {
    SOURCE_UNKNOWN(0),
    FL_LEGACY_V1(1);

    override fun getNumber(): Int = value
}
