package resource

/** A failed request: the reply body if one came, its message and the mapped error. */
class Failure<out T>(val response: T?, val errorMessage: String?, val throwable: Throwable?, val code: Int = 0) :
    Resource<T>(response) {
    val error: Throwable? get() = throwable
}
