/*
 * Formats a warning as one line prefixed with " - " via ErrorMessages; FORMAT_WARNING is the
 * shared instance for joinToString.
 */
package app.diagnostics

import app.util.ErrorMessages

class WarningFormatter : (Throwable) -> CharSequence {
    override fun invoke(throwable: Throwable): CharSequence {
        return " - ${ErrorMessages.describe(throwable)}"
    }

    companion object {
        val FORMAT_WARNING = WarningFormatter()
    }
}
