/*
 * Each constant carries its wire number, which getNumber returns for protobuf encoding. The number
 * is what gets serialized, not the declaration order.
 */
package app.proto

import com.google.protobuf.Internal

/** Mobile network subtype reported with network metrics (protobuf enum numbers). */
enum class MobileNetworkSubtype(private val value: Int) : Internal.EnumLite {
    UNKNOWN_MOBILE_SUBTYPE(0),
    GPRS(1),
    EDGE(2),
    UMTS(3),
    CDMA(4),
    EVDO_0(5),
    EVDO_A(6),
    RTT(7),
    HSDPA(8),
    HSUPA(9),
    HSPA(10),
    IDEN(11),
    EVDO_B(12),
    LTE(13),
    EHRPD(14),
    HSPAP(15),
    GSM(16),
    TD_SCDMA(17),
    IWLAN(18),
    LTE_CA(19),
    /**
     * Ordinals 0 to 19 match their numbers, but COMBINED has ordinal 20 and number 100.
     */
    COMBINED(100);

    override fun getNumber(): Int = value
}
