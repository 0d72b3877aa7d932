package app.exceptions

/**
 * A failed API call, with the status code the server answered.
 */
open class ApiException(val code: Int, message: String? = null) : Exception(message)
