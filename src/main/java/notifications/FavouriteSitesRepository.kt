package notifications

/** Source of the user's favourite sites. */
class FavouriteSitesRepository
