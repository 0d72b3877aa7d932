package onboarding.screens

import app.onboarding.routes.Route
import tabs.TabType

// Two click handlers share this class; kind picks which value is sent
class TabSelectionAction(
    private val kind: Int,
    private val onSelect: (Any) -> Unit
) : () -> Unit {
    /**
     * kind 0 sends Route.LittleBreak, and any other value sends TabType.TAGS.
     */
    override fun invoke() = when (kind) {
        0 -> onSelect(Route.LittleBreak)
        else -> onSelect(TabType.TAGS)
    }
}
