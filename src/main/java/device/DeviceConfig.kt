package device

/** Display settings: the UI mode in force and whether the default brand colour replaces the organisation's. */
object DeviceConfig {
    @JvmField var uiMode: Int = 0
    @JvmField var useDefaultBrandColor: Boolean = false
}
