/*
 * Renders the news feed config preview with the stored retry callback.
 */
package app.news.source

import androidx.compose.runtime.Composable

class ConfigSecondaryScreen(
    val onRetry: () -> Unit
)

@Composable
operator fun ConfigSecondaryScreen.invoke() {
    ComposeHelpers.previewNewsFeedConfig(
        onRetry = onRetry,
    )
}
