package app.response

/** The b1 API's reply to a membership change. No first-commit code reads its fields yet. */
class SiteApiResponse
