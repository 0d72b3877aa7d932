package app.async

/**
 * The state of a job that runs in the background: not started, running, done with a value, or
 * failed.
 */
sealed class AsyncJob<T> {
    class Idle<T> : AsyncJob<T>()

    class Loading<T> : AsyncJob<T>()

    data class Success<T>(val value: T) : AsyncJob<T>()

    data class Error<T>(val error: Throwable) : AsyncJob<T>()
}
