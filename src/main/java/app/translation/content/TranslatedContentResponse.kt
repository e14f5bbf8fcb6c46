package app.translation.content

import com.google.gson.annotations.SerializedName

/** Reply of the content translation call: the translated title and body. */
class TranslatedContentResponse(@SerializedName("result") val result: Result) {
    class Result(@SerializedName("title") val title: String?, @SerializedName("body") val body: String?)
}
