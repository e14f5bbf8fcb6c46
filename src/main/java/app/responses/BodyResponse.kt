package app.responses

import com.google.gson.annotations.SerializedName

/** A reply whose result lists an event's attendees (their avatars). */
class BodyResponse(@SerializedName("result") var result: Result? = null) {
    class Result(@SerializedName("listOfItems") var listOfItems: List<model.Attendee>? = null)
}
