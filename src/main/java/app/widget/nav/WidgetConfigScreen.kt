/*
 * Holds the layout's modifier, navigation controller, callbacks and UI state so that a caller can
 * later render WidgetConfigLayout by calling the instance like a function during composition.
 * Every field is passed through as it is, with nothing computed here.
 */
package app.widget.nav

import android.appwidget.AppWidgetProviderInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.widget.config.WidgetConfigLayout
import app.widget.model.WidgetType
import widgetlist.WidgetListUIState
import app.ui.main.WidgetSelectorCallback

/**
 * Invokes the widget configuration layout with the captured arguments.
 */
class WidgetConfigScreen(
    private val modifier: Modifier,
    private val navHostState: NavHostController,
    private val onConfigCompleted: WidgetSelectorCallback,
    private val onWidgetSelected: (AppWidgetProviderInfo) -> Unit,
    private val createWidget: (WidgetType) -> Unit,
    private val uiState: WidgetListUIState
) {

    @Composable
    operator fun invoke() {
        WidgetConfigLayout(
            modifier = modifier,
            navHostState = navHostState,
            onConfigCompleted = onConfigCompleted,
            onWidgetSelected = onWidgetSelected,
            createWidget = createWidget,
            uiState = uiState
        )
    }
}
