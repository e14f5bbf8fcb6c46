package app.pelradex

/** The data source of the page listing and must-read view models; one shared instance each. */
class AwarenessStore {
    companion object {
        @JvmField var organizerInstance: AwarenessStore? = null
        @JvmField var mustReadInstance: AwarenessStore? = null
    }
}
