package participants

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A participant of a conversation or event: the person taking part. */
class ParticipantItem(@SerializedName("user") var user: PeopleItem? = null)
