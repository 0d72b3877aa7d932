package app.onboarding6

import app.onboarding.coroutines.OnBoardingState
import app.onboarding.routes.Route
import app.onboarding.navigation.RouteStack

class RouteStackUpdater(
    private val routeStack: RouteStack,
    private val route: Route,
    private val preferences: OnBoardingState
) {
    fun update() {
        val selectedAppsCount = !preferences.hasSelectedApps
        val prior = listOf(
            Route.QuizTimer,
            Route.QuizChart,
            Route.TalleTiaSelection,
            Route.TalleTiaTimers,
            Route.LittleBreak,
            Route.Wallpapers,
            Route.IconPack,
            Route.Categories,
            Route.NewHome
        )

        // Every onboarding step before the current route, followed by the route itself
        val newStack = if (route != Route.Welcome) {
            // A route missing from prior keeps the whole list before it; e.g. TalleTiaSelection
            // gives QuizTimer, QuizChart, TalleTiaSelection.
            prior.takeWhile { it != route }
                .toMutableList()
                .apply { add(route) }
                .apply {
                    // Also removes QuizTimer when it is the route itself, which leaves the list
                    // empty.
                    removeIf { it == Route.QuizTimer && selectedAppsCount }
                }
        } else {
            listOf(Route.Welcome)
        }

        routeStack.routes.clear()
        // addFirst reverses the order, so the route ends up first.
        newStack.forEach { routeStack.routes.addFirst(it) }

        // Only empty when QuizTimer was the route and was removed.
        if (routeStack.routes.isEmpty()) {
            routeStack.routes.addFirst(routeStack.defaultRoute)
        }

    }
}
