package navigation

/** Writes an event of the main screen to a log. */
interface EventLogger {
    fun log(message: String)
}
