package app.profile

import com.google.gson.annotations.SerializedName

/** What the signed-in user may do on a profile. */
class ProfilePermissions {
    @SerializedName("isAppManager")
    private var isAppManager: Boolean = false

    fun getIsAppManager() = isAppManager

    fun setIsAppManager(value: Boolean) {
        isAppManager = value
    }
}
