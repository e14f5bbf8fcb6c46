/*
 * Gson model of the nested reply; translationsList keeps the order of the JSON array.
 */
package app.translation.model

import com.google.gson.annotations.SerializedName

/** Reply of the translation service: data.translations[i].translatedText. */
class TranslationResponse(@SerializedName("data") val data: Data) {
    class Data(@SerializedName("translations") val translationsList: List<Translation>)
    class Translation(@SerializedName("translatedText") val translatedText: String)
}
