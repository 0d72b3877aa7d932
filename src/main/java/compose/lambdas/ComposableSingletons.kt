/*
 * Holds one composable lambda, created once in a private nested object, that PreviewContentLambda
 * reuses as its button text.
 */
package compose.lambdas

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val PreviewLambda: @Composable () -> Unit = ComposableSingletonsLambda.instance
    private object ComposableSingletonsLambda {
        val instance: @Composable () -> Unit = {
            Text("")
        }
    }
}
