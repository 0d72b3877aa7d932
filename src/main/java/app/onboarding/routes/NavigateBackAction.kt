package app.onboarding.routes

import app.feature.calculator.CalculatorKey
import kotlinx.coroutines.flow.update

// Drops the current route and shows the previous one; the last route is never removed.
internal inline fun OnboardingNavigator.navigateBackAction(): () -> Unit = {
    if (backStack.size > 1) {
        // The front of backStack is the current route. After removal, the new front becomes
        // current.
        backStack.removeFirstOrNull()
        val route = backStack.firstOrNull()
        if (route != null) {
            currentRoute.update { route }
        }
    }
}

internal fun deleteKeyAction(onKey: (CalculatorKey) -> Unit): () -> Unit = {
    onKey(CalculatorKey.DELETE)
}
