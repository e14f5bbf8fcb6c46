package efs

import com.google.gson.annotations.SerializedName

/** Access token for one Box, OneDrive or SharePoint file (b2): the address of its bytes and the token they are fetched with. */
class FileToken {
    @SerializedName("url") var url: String? = null
    @SerializedName("token") var token: String? = null
}
