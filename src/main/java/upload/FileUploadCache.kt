/*
 * Holds one process-wide copy of each setting as a nullable string field that other code reads and
 * writes directly. reset clears every one of them by reflection, and saveAppConfig copies a stored
 * config over some of them. The values last only as long as the process, since nothing here writes
 * them to storage.
 */
package upload

/** In-memory copies of the signed-in user's settings (backend type 2), filled as they are read or stored. */
object FileUploadCache {
    @JvmField var accessToken: String? = null
    @JvmField var alertBackgroundColor: String? = null
    @JvmField var alertTextColor: String? = null
    @JvmField var appName: String? = null
    @JvmField var baseUrl: String? = null
    @JvmField var baseUrlInternalLink: String? = null
    @JvmField var brandColor: String? = null
    @JvmField var bundleCode: String? = null
    @JvmField var clientId: String? = null
    @JvmField var csec: String? = null
    @JvmField var facebookAppId: String? = null
    @JvmField var fcmToken: String? = null
    @JvmField var fileUploadAllowed: String? = null
    @JvmField var feedMode: String? = null
    @JvmField var feedPlaceholder: String? = null
    @JvmField var headerBackgroundColor: String? = null
    @JvmField var headerPreset: String? = null
    /**
     * ThemeUtils.setSessionId also writes here when a redirect moves the session to another
     * instance.
     */
    @JvmField var instanceUrl: String? = null
    @JvmField var myDepartment: String? = null
    @JvmField var orgIdFromEmail: String? = null
    @JvmField var orgName: String? = null
    @JvmField var orgSfInstanceUrl: String? = null
    @JvmField var packageVersion: String? = null
    @JvmField var peopleCategoryNameSingular: String? = null
    @JvmField var peopleId: String? = null
    @JvmField var primaryColor: String? = null
    @JvmField var segmentAttributeValue: String? = null
    @JvmField var segmentColumnName: String? = null
    @JvmField var segmentId: String? = null
    @JvmField var simpplrUserActive: String? = null
    @JvmField var smallPhotoUrl: String? = null
    @JvmField var splashImgUrl: String? = null
    @JvmField var userName: String? = null
    @JvmField var feedSort: String? = null
    @JvmField var feedFilter: String? = null
    @JvmField var deployEnv: String? = null
    @JvmField var redirectUrl: String? = null
    const val tag = "FileUploadCache"

    /** Forgets every cached value (on logout). */
    @JvmStatic
    fun reset() {
        // Passing null as the target works because @JvmField in an object makes each field static.
        // tag is skipped because a constant cannot be set, and any String field added later is
        // cleared without changing this loop.
        for (field in FileUploadCache::class.java.declaredFields) if (field.type == String::class.java && field.name != "tag") field.set(null, null)
    }

    /** Keeps the stored app config's values (backend type 2); a null config leaves them as they are. */
    @JvmStatic
    fun saveAppConfig(config: com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable?) {
        if (config == null) return
        // baseUrl is copied as it stands, unlike the four fields below, which keep their old value
        // when the config's is null.
        baseUrl = config.baseUrl
        config.appName?.let { appName = it }
        config.brandColor?.let { brandColor = it }
        config.headerBackgroundColor?.let { headerBackgroundColor = it }
        config.splashImgUrl?.let { splashImgUrl = it }
    }
}
