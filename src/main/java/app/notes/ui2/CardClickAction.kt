/*
 * Callback object that calls onClick with the card and index it was built with.
 */
package app.notes.ui2

import app.entity.NoteViewEntity

internal class CardClickAction(
    private val onClick: (NoteViewEntity, Int) -> Unit,
    private val card: NoteViewEntity,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        onClick(card, index)
    }
}
