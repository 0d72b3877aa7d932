/*
 * Composable function object that delegates rendering to the given fragment's Compose method.
 */
package app.widgets

import androidx.compose.runtime.Composable

class ComposeLambda(val fragment: MainWidgetsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.Compose()
    }
}
