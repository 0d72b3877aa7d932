/*
 * Formats a throwable as one line of a log list prefixed with " - ", adding the code for an
 * ApiException; FORMAT_ERROR is the shared instance passed to joinToString.
 */
package app.diagnostics

import app.util.ErrorMessages
import app.exceptions.ApiException

class ErrorFormatter : (Throwable) -> CharSequence {
    override fun invoke(throwable: Throwable): CharSequence {
        return if (throwable is ApiException) {
            " - ${throwable.code}: ${ErrorMessages.describe(throwable)}"
        } else {
            " - ${ErrorMessages.describe(throwable)}"
        }
    }

    companion object {
        val FORMAT_ERROR = ErrorFormatter()
    }
}
