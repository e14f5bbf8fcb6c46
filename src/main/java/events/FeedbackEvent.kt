package events

/** The user's feedback [message], to be sent to the backend. */
class FeedbackEvent(@JvmField val message: String?)
