/*
 * Floating action button whose click advances the shared index and wraps back to zero past the
 * last element, so with three arguments the index goes 0, 1, 2, 0.
 */
package compose.lambdas

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

class PreviewContentLambda(
    private val state: MutableIntState,
    private val args: Array<Any?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExtendedFloatingActionButton(
            text = ComposableSingletons.PreviewLambda,
            // Steps to the next argument in the list
            onClick = { state.intValue = (state.intValue + 1) % args.size }
        )
    }
}
