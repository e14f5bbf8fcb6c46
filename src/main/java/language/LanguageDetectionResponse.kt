package language

import com.google.gson.annotations.SerializedName

/** Reply of the language detection call: data.detections, one list of candidates per text. */
class LanguageDetectionResponse(@SerializedName("data") val languageData: Data? = null) {
    class Data(@SerializedName("detections") val detections: List<List<Detection>>? = null)
    class Detection(@SerializedName("language") val language: String = "", @SerializedName("confidence") val confidence: Double? = null)
}
