/*
 * Lists the widget kinds. Each has a label, flags for configuration, ratio card, app widget and
 * ghost handling, and a help link that defaults to empty.
 */
package app.widget.model

enum class WidgetType(
    val label: String,
    val needsConfiguration: Boolean,
    val isRatioWidget: Boolean,
    val isAppWidget: Boolean,
    val isGhostWidget: Boolean,
    val helpLink: String = "",
) {
    /**
     * Arguments are in order: label, needsConfiguration, isRatioWidget, isAppWidget,
     * isGhostWidget. Here that means configuration is needed.
     */
    WEATHER("Weather", true, true, false, false),
    CALCULATOR("Calculator", false, true, false, false),
    MEDIA_PLAYER("Media Player", false, true, false, false),
    CONVERTER("Converter", false, true, false, false),
    /**
     * Flagged as a ghost widget even without the GHOST_ prefix, so code that checks the flag
     * treats it like those entries.
     */
    NEWSFEED("News", true, true, false, true),
    NOTES("Notes", false, true, false, false),
    /**
     * The only entry with isAppWidget true and isRatioWidget false. Its label is empty.
     */
    APP_WIDGET("", false, isRatioWidget = false, isAppWidget = true, isGhostWidget = false),
    GHOST_YOUTUBE("YouTube", false, true, false, true),
    GHOST_GOOGLE("Google", false, true, false, true),
    GHOST_TICKETS("Tickets", false, true, false, true),
    /**
     * This entry and the next two are the only ones with a help link. All the others keep the
     * empty default.
     */
    GHOST_QWANT("Qwant", false, true, false, true, "https://howto.launcher.example/android/root/alternatives-for-discontinued-ratio-cards"),
    GHOST_TIMER("Timer", false, true, false, true, "https://howto.launcher.example/android/root/alternatives-for-discontinued-ratio-cards"),
    GHOST_CALENDAR("Calendar", false, true, false, true, "https://howto.launcher.example/android/root/alternatives-for-discontinued-ratio-cards"),
}
