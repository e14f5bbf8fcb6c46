package organisation

/** Reply of the basic organisation info call. No first-commit code reads its fields yet. */
class OrganisationInfo
