/*
 * Builds the composable route for the detail screen. It gets a Hilt-scoped ValnoRaViewModel,
 * collects its uiState as Compose state, and hands that state with callback objects and two view
 * model method references to ConversationDetailScreen.ConversationDetail. The LaunchedEffect is
 * keyed on the view model, so LoadTreeEffect runs once per view model instance.
 */
package app.ui.fragments

import X1.h_2
import X1.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.conversation3.ConversationDetailScreen
import app.dragdrop.InputBarApi
import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel

/**
 * Each new uiState value recomposes this lambda, which redraws ConversationDetail and rebuilds its
 * callback objects.
 */
internal fun InternalValnoRaRoute(
    safeDrawingNavigator: InputBarApi,
    tabsRowIsHiddenState: v_2,
    composeView: TreeListFragment
): @Composable (h_2) -> Unit = {
    val viewModel = hiltViewModel<ValnoRaViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel, LoadTreeEffect(viewModel, safeDrawingNavigator, null))

    ConversationDetailScreen.ConversationDetail(
        uiState,
        NavigationCallback(safeDrawingNavigator, tabsRowIsHiddenState),
        MessageCallback(viewModel, composeView),
        ScreenCallback(composeView),
        viewModel::deleteMessage,
        viewModel::onOpenPlatform
    )
}
