/*
 * Lays out the news feed configuration screen, with a title at the top and, at the bottom, the
 * resize mode menu and a search field. Both controls read the current NewsConfigUIState and send
 * user actions to NewsFeedConfigViewModel through variant 0 of ConfigActions and of
 * ConfigEventHandler. As a result, a selection starts the source click coroutine on the IO
 * dispatcher, and typing replaces the view model's URL input.
 */
package app.news.source

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.news.AsyncJob
import app.news.NewsSourceUi
import app.news.VideoComposables
import ui.search.field.SearchField
import app.ui.textfield.TextFieldFilled
import com.daldatia.R
import com.daldatia.feature.root.cards.newsfeed.viewmodel.NewsFeedConfigViewModel
import news.state.NewsConfigUIState

@Composable
internal fun ConfigScreenContent(
    widgetSelectorVisible: Boolean,
    focusRequester: FocusRequester,
    configState: State<NewsConfigUIState>,
    viewModel: NewsFeedConfigViewModel
) {
    Box(
        modifier = Modifier
    ) {
        // The top padding depends on screen height: 32 dp on large screens and 16 dp on small
        // ones.
        TextFieldFilled.FilledTextField(
            modifier = Modifier
                .padding(top = NewsSourceUi.selectByScreenHeight(
                    largeScreen = 32f,
                    smallScreen = 16f
                ).dp)
                .align(Alignment.TopCenter),
            value = stringResource(id = R.string.news_config_title)
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 32.dp, end = 32.dp)
        ) {
            VideoComposables.ResizeModeMenu(
                state = configState.value,
                selectorVisible = widgetSelectorVisible,
                callback = ConfigActions(0, viewModel)
            )
            // The loading indicator shows while widget creation is in AsyncJob.Loading, and
            // focusRequester lets the caller move keyboard focus into this field.
            SearchField(
                modifier = Modifier
                    .padding(top = NewsSourceUi.selectByScreenHeight(
                        largeScreen = 36f,
                        smallScreen = 16f
                    ).dp)
                    .align(Alignment.BottomCenter)
                    .focusRequester(focusRequester),
                query = configState.value.inputText,
                onQueryChange = ConfigEventHandler(0, viewModel),
                placeholder = stringResource(id = R.string.filter_placeholder),
                loading = configState.value.createWidgetJob is AsyncJob.Loading
            )
        }
    }
}
