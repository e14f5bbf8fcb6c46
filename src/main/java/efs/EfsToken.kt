package efs

import com.google.gson.annotations.SerializedName

/** Download address of a Google Drive file (b2): the Drive access token its preview is fetched with. */
class EfsToken {
    @SerializedName("token") var token: String? = null
}
