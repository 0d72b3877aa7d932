package app.onboarding.routes

/**
 * Gives true only for TalleTiaTimers while routeTimersVisible is set. Every other route gives
 * false.
 */
internal fun talleTiaTimersFilter(routeTimersVisible: Boolean): (Route) -> Boolean = { routes ->
  routes == Route.TalleTiaTimers && routeTimersVisible
}
