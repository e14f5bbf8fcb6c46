package newsletter

/** A b1 newsletter snapshot: the newsletter's name, its subject and its body (HTML). */
class NewsletterSnapshot(val name: String? = null, val subject: String? = null, val body: String? = null)
