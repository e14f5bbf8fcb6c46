package app.proto

import com.google.protobuf.Internal

/** Why a network request failed on the client (protobuf enum numbers). */
enum class ClientErrorReason(private val value: Int) : Internal.EnumLite {
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0),
    GENERIC_CLIENT_ERROR(1);

    override fun getNumber(): Int = value
}
