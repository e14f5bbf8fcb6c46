package searchmodel

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.question.Content

/** Reply of a search or favourites listing call: status ("success"/"error"), message and the page of contents found. */
open class SearchResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("result") var result: Page? = null

    class Page {
        @SerializedName("listOfItems") var listOfItems: ArrayList<Content>? = null
        @SerializedName("totalRecords") var totalRecords: Int = 0
    }
}
