package devicelogs

// Device facts sent with the logs.
class DeviceInfo(
    @JvmField val udid: String?,
    @JvmField val name: String?,
    @JvmField val osVersion: String?,
    @JvmField val version: String?,
    @JvmField val build: String?,
    @JvmField val language: String?,
    @JvmField val sdkType: String?,
    @JvmField val timezone: String?,
    @JvmField val deviceType: String?,
    @JvmField val sdkVersion: String?,
    @JvmField val totalStorageSize: Long?,
    @JvmField val totalStorageAvailable: Long?,
    @JvmField val firebaseTestLab: Boolean?
)
