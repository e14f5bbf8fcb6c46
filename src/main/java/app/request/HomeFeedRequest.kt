package app.request

/** The home dashboard request: the fields sent with it besides the site. */
class HomeFeedRequest(val fields: Map<String, String> = emptyMap())
