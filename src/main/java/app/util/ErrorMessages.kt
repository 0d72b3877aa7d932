package app.util

/**
 * One-line descriptions of errors for the diagnostics overlay.
 */
object ErrorMessages {
    /**
     * The throwable and each of its causes, as "Class: message", joined by " caused by ".
     */
    fun describe(throwable: Throwable): String =
        generateSequence(throwable) { it.cause }.joinToString(" caused by ")
}
