package request

/** Which profile data a RequestPair asks for. */
enum class ProfileRequestType { PROFILE_FETCH, PROFILE_FAVORITE, PROFILE_FOLLOW }
