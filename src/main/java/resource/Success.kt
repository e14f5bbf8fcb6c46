/*
 * The success case of Resource: the reply body plus an optional message.
 */
package resource

class Success<out T>(data: T?, val message: String?) : Resource<T>(data)
