/*
 * Clears the input text, then stores each news source fetched for the clicked code as the shared
 * state's widget job.
 */
package app.newsfeed

import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import kotlinx.coroutines.flow.update

private suspend fun NewsFeedConfigViewModel.onNewsSourceClickedAsync(newsSourceCode: String) {
    inputTextFlow.update { "" }
    dependencies.fetchNewsSource(newsSourceCode)
        .collect { source -> sharedState.update { it.copy(createWidgetJob = source) } }
}
