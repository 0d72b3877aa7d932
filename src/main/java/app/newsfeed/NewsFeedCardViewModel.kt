/*
 * Keeps one news card's UI state, which starts with only the font size and is then replaced by
 * each news value collected from the repository's feed for one source.
 */
package app.newsfeed

import app.news2.NewsFeedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import news.state.NewsCardUIState

class NewsFeedCardViewModel(
    sourceId: Long,
    getNewsFeedUseCase: PackageFlowMapper,
    scope: CoroutineScope,
    fontSize: Int
) {
    val state = MutableStateFlow(NewsCardUIState(fontSize = fontSize))

    init {
        scope.launch {
            // Each emission replaces the whole state with a new one that carries the original font
            // size.
            NewsFeedFlow(getNewsFeedUseCase.repository.getNewsFeed(sourceId)).collect { news ->
                state.update { NewsCardUIState(uiState = news, fontSize = fontSize) }
            }
        }
    }
}
