package contenttype

/** A reply or body of the b1 API. No first-commit code reads or sets its fields yet. */
class CachedContentResponse
