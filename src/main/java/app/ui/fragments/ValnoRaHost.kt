/*
 * Wraps the fragment's Compose() call in a composable lambda so it can be hosted.
 */
package app.ui.fragments

import androidx.compose.runtime.Composable

internal fun valnoRaHost(composeView: TreeListFragment): @Composable () -> Unit = {
    composeView.Compose()
}
