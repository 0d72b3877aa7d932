/*
 * Serves as the builder lambda for a navigation host: each call to invoke registers three
 * composable routes on the given NavGraphBuilder, one for the widget list and two for widget
 * configuration screens. The constructor callbacks and UI state reach the screens unchanged, and
 * both configuration routes share the same onConfigCompleted callback. Any navigation to these
 * screens has to use exactly these route strings.
 */
package app.widget.nav

import android.appwidget.AppWidgetProviderInfo
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.widget.feed.previewNewsFeedConfig
import app.widget.host.WidgetHost
import app.widget.list.WidgetListScreen
import app.widget.model.WidgetType
import app.widget.scope.WidgetScope
import app.widget.weather.WeatherCardConfigScreen
import widgetlist.WidgetListUIState
import app.ui.main.WidgetSelectorCallback

// Builds the navigation graph for the widget list and widget configuration screens.
class NavHostBuilder(
    private val onWidgetSelected: (AppWidgetProviderInfo) -> Unit,
    private val createWidget: (WidgetType) -> Unit,
    private val uiState: WidgetListUIState,
    private val onConfigCompleted: WidgetSelectorCallback,
    private val navHostState: NavHostController
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {
        // Both helpers are built once per graph build, outside the route lambdas, so every
        // composition of the list route receives the same two instances wrapping navHostState.
        val widgetBindingHandler = WidgetHost(navHostState, 4)
        val widgetLifecycleManager = WidgetScope(navHostState, 1)
        // Main widget list screen route
        navHost.composable("widget_list_route") {
            WidgetListScreen(
                widgetBindingHandler = widgetBindingHandler,
                widgetLifecycleManager = widgetLifecycleManager,
                onWidgetSelected = onWidgetSelected,
                createWidget = createWidget,
                uiState = uiState
            )
        }

        // Weather widget configuration screen route
        navHost.composable("weather_card_config_route") {
            // Only the completion callback reaches this screen. The list callbacks and UI state
            // are not passed to it.
            WeatherCardConfigScreen(
                onConfigCompleted = onConfigCompleted
            )
        }

        // New Feed widget configuration screen route
        navHost.composable("new_feed_config_route") {
            previewNewsFeedConfig(
                onConfigCompleted = onConfigCompleted
            )
        }
    }
}
