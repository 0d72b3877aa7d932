/*
 * Holds the arguments of a composable list call and replays them through NewsSourceUi.sourceList
 * each time it is invoked with a Composer.
 */
package app.notes.ui2

import androidx.compose.runtime.Composer
import app.news.NewsSourceUi
import app.entity.NoteViewEntity

class EditorContentLambda(
    private val padding: Float,
    private val changedFlags: Int,
    private val onNoteAction: (NoteViewEntity, Int) -> Unit,
    private val onSelect: (Long) -> Unit,
    private val notes: List<NoteViewEntity>,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is unused, and the fields go out in a different order than they
     * are declared.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Restarts the composable with the flags captured when this lambda was created
        NewsSourceUi.sourceList(notes, padding, enabled, onNoteAction, onSelect, composer, changedFlags or 1)
    }
}
