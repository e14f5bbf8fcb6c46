package favorite

/** Reply of favouriting or unfavouriting a content (b2), the action reply that ContentActionCallback also reads. */
open class FavoriteDataResponse : qs.ContentActionResponse()
