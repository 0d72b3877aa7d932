package logging

import timber.log.Timber

/**
 * The app's second logger, written through Timber like [Logger].
 */
object Logger2 {
    val instance get() = this

    val sink get() = this

    fun log(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun error(t: Throwable) = Timber.e(t)

    fun e(t: Throwable, message: String) = Timber.e(t, message)
}
