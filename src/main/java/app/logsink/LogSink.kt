package app.logsink

/**
 * Takes one line of log output.
 */
interface LogSink {
    fun log(message: String)
}
