package logging

import timber.log.Timber

/**
 * The app's logger. It writes through Timber, so messages reach the trees the application plants;
 * tag() names the tag of the next message only, as Timber.tag does.
 */
object Logger {
    val instance get() = this

    val logger get() = this

    val tree get() = this

    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun d(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun log(message: String) = Timber.d(message)

    fun logMessage(message: String?) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun e(t: Throwable) = Timber.e(t)

    fun e(t: Throwable, message: String) = Timber.e(t, message)

    fun error(t: Throwable) = Timber.e(t)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    fun logError(t: Throwable) = Timber.e(t)
}
