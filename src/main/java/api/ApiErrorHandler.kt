package api

/** The repository that the favourite-people and links view models and the search callbacks share. */
class ApiErrorHandler {
    companion object {
        @JvmField
        var favouritePeopleInstance: ApiErrorHandler? = null

        @JvmField
        var linksInstance: ApiErrorHandler? = null
    }
}
