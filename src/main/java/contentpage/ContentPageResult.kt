package contentpage

/** A reply or body of the b2 API. No first-commit code reads or sets its fields yet. */
class ContentPageResult
