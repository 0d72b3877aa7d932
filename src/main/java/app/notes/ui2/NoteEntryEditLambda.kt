package app.notes.ui2

import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import app.entity.NoteViewEntity

/**
 * Passes the note and its list position straight to selectNote.
 */
class NoteEntryEditLambda(
    val viewModel: NotesViewModel,
) : Function2<NoteViewEntity, Int, Unit> {
    override fun invoke(note: NoteViewEntity, position: Int) {
        viewModel.selectNote(note, position)
    }
}
