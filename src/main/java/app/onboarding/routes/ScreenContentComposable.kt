/*
 * Composable entry point taking a modifier, the onboarding navigator, a route callback and
 * per-route content.
 */
package app.onboarding.routes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ScreenContent(
    modifier: Modifier,
    navigator: OnboardingNavigator,
    onRouteSelected: (Route) -> Unit,
    content: @Composable (Route) -> Unit
) {
}
