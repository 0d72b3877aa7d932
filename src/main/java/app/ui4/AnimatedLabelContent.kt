package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.textfield.TextField
import quiz.stats.ContentStatus
import w.o_2

private class AnimatedLabelContent(
    private val state: ContentStatus,
    private val label: String,
    private val modifier: Modifier,
    private val color: Long
) : (o_2, ContentStatus, Composer?, Int) -> Unit {
    override fun invoke(p1: o_2, p2: ContentStatus, p3: Composer?, p4: Int) {
        // The captured state decides the label, not p2; while it is Unset the field gets an empty
        // label.
        TextField(
            modifier = modifier, label = if (state != ContentStatus.Unset) label else "", color = color
        )
    }
}
