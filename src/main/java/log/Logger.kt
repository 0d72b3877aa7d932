package log

import timber.log.Timber

/**
 * The app's shared logger; it writes through the Timber trees that the application plants.
 */
class Logger private constructor() {
    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    companion object {
        @JvmStatic
        val instance = Logger()

        @JvmStatic
        val logger get() = instance
    }
}
