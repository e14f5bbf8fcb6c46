package app.features

/** Switches of optional features; the data feature (inline video data) is on unless turned off. */
class FeatureSettings private constructor() {
    private var dataEnabled = true

    fun isDataEnabled(): Boolean = dataEnabled
    fun setDataEnabled(enabled: Boolean) { dataEnabled = enabled }

    companion object {
        private val instance = FeatureSettings()
        @JvmStatic fun getInstance(): FeatureSettings = instance
    }
}
