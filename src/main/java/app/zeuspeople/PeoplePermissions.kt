package app.zeuspeople

import com.google.gson.annotations.SerializedName

/** What the signed-in user may do as the profile's viewer (b2). */
class PeoplePermissions {
    @SerializedName("isAppManager") var isAppManager: Boolean = false
}
