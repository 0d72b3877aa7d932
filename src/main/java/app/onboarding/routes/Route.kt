/*
 * Lists the onboarding screens in display order, each with a route string, an optional progress
 * index and a progress-bar flag. The companion functions look up entries by that string.
 */
package app.onboarding.routes

enum class Route(
    // region navigation_data
    val route: String,
    val index: Int? = null,
    // endregion
    // region template_data
    val progressVisible: Boolean = false
    // endregion
) {
    Welcome(route = "welcome"),
    QuizTimer(route = "quiz-timer", index = 0, progressVisible = true),
    QuizChart(route = "quiz-chart", index = 1, progressVisible = true),
    TalleTiaSelection(route = "usage-goals-selection", index = 2, progressVisible = true),
    TalleTiaTimers(route = "usage-goals-timers", index = 3, progressVisible = true),
    /**
     * Has no index and hides the progress bar, so it sits outside the numbered steps.
     */
    LittleBreak(route = "little-break"),
    Wallpapers(route = "wallpapers", index = 4, progressVisible = true),
    IconPack(route = "icon-pack", index = 5, progressVisible = true),
    Categories(route = "categories", index = 6, progressVisible = true),
    NewHome(route = "new-home", index = 7);

    companion object {
        /**
         * An unknown or null string falls back to Welcome, so "foo" gives Welcome.
         */
        fun fromRoute(route: String?) = entries.firstOrNull { it.route == route } ?: Welcome
        /**
         * Gives null both for unknown strings and for unindexed entries such as "welcome".
         */
        fun indexForRoute(route: String) = entries.firstOrNull { it.route == route }?.index
        fun progressVisibleForRoute(route: String) = entries.firstOrNull { it.route == route }?.progressVisible ?: false
    }
}
