package mention

/** People or topics found for a mention (b1): a page of them, the next page's token and the total. */
class MentionSearchResult {
    @com.google.gson.annotations.SerializedName("listOfItems") var listOfItems: ArrayList<model.MentionData>? = null
    @com.google.gson.annotations.SerializedName("nextPageToken") var nextPageToken: String? = null
    @com.google.gson.annotations.SerializedName("totalRecords") var totalRecords: Int = 0
}
