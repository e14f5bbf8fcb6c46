package events

import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity

/** The b2 upcoming events (v1/content/sites/content/list, type "event"), soonest first. */
class UpcomingEvents {
    @com.google.gson.annotations.SerializedName("listOfItems") var listOfItems: List<ContentEntity?>? = null
}
