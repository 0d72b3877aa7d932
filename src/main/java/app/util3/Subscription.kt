package app.util3

/**
 * Returned when an observer is added; close() removes that observer again.
 */
interface Subscription {
    fun close()
}
