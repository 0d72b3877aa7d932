/*
 * Fills a lazy list with one DeleteFlow row per card, in list order, when invoked on a
 * LazyListScope. Each row shares the same card modifier plus an animated placement, and receives
 * the builder's spacing as its swipe progress. Click and value-change callbacks are wrapped in
 * CardClickAction and OnDurationCallback, so each row reports its own card and position.
 */
package app.notes.ui2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import app.animation.CardEasing
import app.deleteflow.DeleteFlow
import app.entity.NoteViewEntity
import app.ui.modifier.cardModifier

internal class CardListBuilder(
    private val spacing: Float,
    private val onClick: (NoteViewEntity, Int) -> Unit,
    private val onDuration: (Long) -> Unit,
    private val cards: List<NoteViewEntity>,
    private val expanded: Boolean,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(p1: LazyListScope) {
        // A row moves to its new place over 450 ms with the standard card easing when items shift.
        p1.itemsIndexed(cards) { index, card ->
            val itemModifier = Modifier.cardModifier().animateItemPlacement(
                tween(durationMillis = 450, easing = CardEasing.Defaults.standard)
            )
            // Null title, date and content become empty strings, and the content is then reduced
            // to plain text for the preview.
            val title = card.title.orEmpty()
            val date = card.dateFormatted.orEmpty()
            val preview = card.content.orEmpty().toPlainText()
            // Only the first row can be selected, and only while expanded is true.
            val selected = index == 0 && expanded
            DeleteFlow(
                modifier = itemModifier,
                title = title,
                date = date,
                preview = preview,
                selected = selected,
                swipeProgress = spacing,
                onValueChange = OnDurationCallback(onDuration, card),
                onModeAction = CardClickAction(onClick, card, index),
            )
        }
    }
}
