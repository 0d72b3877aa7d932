/*
 * Exposes system wall-clock milliseconds as a function value for callers.
 */
package image.utils

object TimeSources {
    @JvmField val currentTime: () -> Long = System::currentTimeMillis
}
