/*
 * Builds a Scaffold whose button and content share one remembered index, so each click shows the
 * next array element in the padded content area.
 */
package compose.lambdas

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

class ScaffoldLambda(
    private val firstArg: String,
    private val secondArg: String,
    private val args: Array<Any?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Index of the argument currently shown
        val state = remember { mutableIntStateOf(0) }
        // Both lambdas get the same state object, and separate ones would stop clicks from
        // changing the content.
        Scaffold(
            floatingActionButton = PreviewContentLambda(state, args),
            content = BoxedContentLambda(firstArg, secondArg, args, state)
        )
    }
}
