package k8

/** Names of the screens reported to analytics. */
enum class AnalyticsScreen {
    Segment_Screen
}
