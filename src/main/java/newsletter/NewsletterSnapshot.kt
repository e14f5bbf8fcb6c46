package newsletter

/** A b1 newsletter snapshot. No first-commit code reads its fields yet. */
class NewsletterSnapshot
