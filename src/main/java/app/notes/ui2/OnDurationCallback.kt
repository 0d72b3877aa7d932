/*
 * Callback that reports the card's id to onDuration, or -1 for null.
 */
package app.notes.ui2

import app.entity.NoteViewEntity

internal class OnDurationCallback(
    private val onDuration: (Long) -> Unit,
    private val card: NoteViewEntity,
) : Function0<Unit> {
    override fun invoke() {
        onDuration(card.id ?: -1L)
    }
}
