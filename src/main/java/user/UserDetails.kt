package user

/** The b2 user profile reply. No first-commit code reads its fields yet. */
class UserDetails
