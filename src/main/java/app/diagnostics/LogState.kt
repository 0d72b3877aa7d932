package app.diagnostics

/**
 * What the diagnostics overlay shows: how many errors and warnings were collected, the text of the
 * latest ones, and whether a refresh was asked for.
 */
data class LogState(
    val errorCount: Int = 0,
    val warningCount: Int = 0,
    val errorText: String = "",
    val warningText: String = "",
    val refreshing: Boolean = false,
)
