package app.people

import com.oblalin.aurora.commons.model.recognition.AwardItem

/**
 * A profile's recognition section: whose profile, its award groups (the first shows as a stack)
 * and whether the full award list may open from it.
 */
class ProfileRecognitionDetails(
    val peopleId: String,
    val awardsGroupList: ArrayList<Group>?,
    val contentLoadEnabled: Boolean
) {
    /** One group of awards. */
    class Group(val awardData: ArrayList<AwardItem>?)
}
