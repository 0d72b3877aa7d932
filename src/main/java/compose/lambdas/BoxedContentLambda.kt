/*
 * Scaffold content that pads a Box by the given insets and renders one preview, giving
 * invokePreviewComposable only the array element picked by the shared index state.
 */
package compose.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import preview.invokePreviewComposable

class BoxedContentLambda(
    private val firstArg: String,
    private val secondArg: String,
    private val args: Array<Any?>,
    private val state: MutableIntState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier.padding(padding)
        ) {
            // Reading intValue here ties recomposition to the index, and an index outside the
            // array's bounds would throw.
            invokePreviewComposable(firstArg, secondArg, currentComposer, args[state.intValue])
        }
    }
}
