/*
 * Adds response text to a shared list. For type 0 it takes the first translation of a
 * TranslationResponse. For any other type it takes the non-null title and body of a
 * TranslatedContentResponse. TranslationRepository calls it from doOnNext while holding the list's
 * lock.
 */
package app.translation

import app.translation.content.TranslatedContentResponse
import java.util.ArrayList
import app.translation.model.TranslationResponse

class CollectTextsFunction (val strings: ArrayList<String>,val type: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val d = p1 as TranslationResponse
                // Only index 0 is read, and an empty translationsList throws here.
                strings.add((d.data.translationsList[0]).translatedText)
            }
            else -> {
                val response = p1 as TranslatedContentResponse
                val title = response.result.title
                if(title!=null)
                    strings.add(title)

                val body = response.result.body
                if(body!=null)
                strings.add(body)
            }
        }

    }

}
