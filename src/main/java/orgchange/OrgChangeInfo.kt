package orgchange

/** Reply of the org change info call. No first-commit code reads its fields yet. */
class OrgChangeInfo
