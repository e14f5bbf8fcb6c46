package app.util2

import com.google.protobuf.Internal

/** A protobuf enum that R8 placed here (how a metric's values are measured). */
enum class MetricKind(private val number: Int) : Internal.EnumLite {
    METRIC_KIND_UNSPECIFIED(0),
    GAUGE(1),
    DELTA(2),
    CUMULATIVE(3);

    override fun getNumber(): Int = number
}
