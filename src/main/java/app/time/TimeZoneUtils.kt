package app.time

import java.util.TimeZone

object TimeZoneUtils {
    /** The device zone's offset from UTC now, in milliseconds: UTC times parsed as local ones are shifted by it. */
    @JvmStatic
    fun getUtcOffset(): Long = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
}
