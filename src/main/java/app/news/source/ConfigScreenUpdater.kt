/*
 * Holds a retry callback and a view model so that a Composable extension can later render
 * NewsFeedConfigScreen with them.
 */
package app.news.source

import androidx.compose.runtime.Composable
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel

internal class ConfigScreenUpdater(
    val onRetry: () -> Unit,
    val viewModel: NewsFeedConfigViewModel
)

@Composable
internal operator fun ConfigScreenUpdater.invoke() {
    ComposeHelpers.NewsFeedConfigScreen(
        onRetry = onRetry,
        viewModel = viewModel,
    )
}
