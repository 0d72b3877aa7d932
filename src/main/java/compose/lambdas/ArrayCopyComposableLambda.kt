/*
 * Composable lambda that passes both string arguments, the current composer and every array
 * element, spread as varargs, to invokePreviewComposable.
 */
package compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import preview.invokePreviewComposable

class ArrayCopyComposableLambda(
    private val firstArg: String,
    private val secondArg: String,
    private val args: Array<Any?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        invokePreviewComposable(firstArg, secondArg, currentComposer, *args)
    }
}
