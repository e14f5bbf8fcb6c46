package viewmodel

/** Progress of a list load: running, or done (successfully or not). */
enum class LoadingState { LOADING, LOADED }
