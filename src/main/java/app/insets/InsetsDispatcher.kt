/*
 * Sends one window-insets event to every registered listener, and implements LogSink by passing
 * messages to an SLF4J logger. The public constructor attaches the logger for LogTarget, while
 * getInstance builds one instance through the private constructor with a null logger and caches
 * it.
 */
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.logsink.LogSink
import app.logtarget.LogTarget
import org.slf4j.Logger
import org.slf4j.LoggerFactory

// The shared instance only dispatches insets and has no logger.
internal class InsetsDispatcher private constructor(
    private val logging: Logger?,
) : LogSink {
    /**
     * A HashSet, so each listener object is held at most once and the dispatch order is
     * unspecified.
     */
    private val listeners: MutableSet<OnApplyWindowInsetsListener> = HashSet()

    constructor() : this(LoggerFactory.getLogger(LogTarget::class.java))

    fun dispatchApplyWindowInsets(v: View, insets: WindowInsetsCompat) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            // Each listener receives the same insets and its returned insets are dropped. An
            // exception from one listener does not stop the rest.
            try {
                iterator.next().onApplyWindowInsets(v, insets)
            } catch (ignore: Exception) {
                // Ignore broken listeners
            }
        }
    }

    override fun log(message: String) {
        logging!!.info(message)
    }

    companion object {
        private var instance: InsetsDispatcher? = null

        fun getInstance(): InsetsDispatcher {
            // The instance is created on the first call and the same one is returned on every
            // later call.
            return instance ?: InsetsDispatcher(null).also {
                instance = it
            }
        }
    }
}
