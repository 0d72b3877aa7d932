/*
 * Composable lambda that calls invokePreviewComposable with only the two string arguments and the
 * current composer, passing no extra arguments.
 */
package compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import preview.invokePreviewComposable

class TextComposableLambda(
    private val firstArg: String,
    private val secondArg: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        invokePreviewComposable(firstArg, secondArg, currentComposer)
    }
}
