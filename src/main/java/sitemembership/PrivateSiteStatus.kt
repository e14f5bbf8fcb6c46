package sitemembership

/** Status of a private site for the signed-in user (getPrivateSiteStatus). */
class PrivateSiteStatus
