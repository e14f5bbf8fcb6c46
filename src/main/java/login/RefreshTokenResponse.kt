package login

/** Reply of the b2 token call at login. No first-commit code reads its fields yet. */
class RefreshTokenResponse
