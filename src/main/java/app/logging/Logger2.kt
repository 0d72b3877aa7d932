package app.logging

import timber.log.Timber

/**
 * A logger that writes through Timber, so messages reach the trees the application plants.
 */
object Logger2 {
    val instance get() = this

    fun debug(message: String) = Timber.d(message)

    fun log(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun d(t: Throwable) = Timber.d(t)

    fun warn(t: Throwable) = Timber.w(t)

    fun error(t: Throwable) = Timber.e(t)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    fun logError(t: Throwable) = Timber.e(t)
}
