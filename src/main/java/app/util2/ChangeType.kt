package app.util2

import com.google.protobuf.Internal

/** A protobuf enum that R8 placed here (a configuration change's kind). */
enum class ChangeType(private val number: Int) : Internal.EnumLite {
    CHANGE_TYPE_UNSPECIFIED(0),
    ADDED(1),
    REMOVED(2),
    MODIFIED(3);

    override fun getNumber(): Int = number
}
