package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import quiz.stats.ContentStatus

private class LabelContentWrapper(
    private val modifier: Modifier,
    private val label: String,
    private val state: ContentStatus,
    private val color: Long,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    /**
     * Redraws StoryCard with the captured arguments and ignores p2; bit 1 is always set in the
     * flags passed to Ca.c_2.j.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        // Change flags handed on to the restarted call
        val changed = Ca.c_2.j(changedFlags or 1)
        StoryCard(modifier = modifier, label = label, state = state, color = color, composer = p1, changed = changed)
    }
}
