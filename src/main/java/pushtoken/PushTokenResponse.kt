package pushtoken

/** Reply of the b1 push token registration. No first-commit code reads its fields yet. */
class PushTokenResponse
