/*
 * Launches OnNoteFetchedContinuation in the view model's scope, with a fresh NoteViewEntity for a
 * new note and the given entity otherwise.
 */
package app.notes.ui2

import androidx.lifecycle.viewModelScope
import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel
import app.entity.NoteViewEntity
import notes.viewmodel.jobs.OnNoteFetchedContinuation
import kotlinx.coroutines.launch

fun NoteSaveCoroutine(
    isNewNote: Boolean,
    viewModel: NoteContentViewModel,
    noteEntity: NoteViewEntity,
    onDone: c0.s_2
): Unit {
    when {
        // For a new note the passed noteEntity is ignored and onDone is never called.
        isNewNote -> {
            val coScope = viewModel.viewModelScope
            coScope.launch(
                block = OnNoteFetchedContinuation(
                    /* viewModel = */ viewModel,
                    /* note = */ NoteViewEntity()
                )
            )
        }

        else -> {
            val coScope = viewModel.viewModelScope
            coScope.launch(
                block = OnNoteFetchedContinuation(
                    /* viewModel = */ viewModel,
                    /* note = */ noteEntity
                )
            )
            // This runs as soon as launch returns, without waiting for the started coroutine.
            if (noteEntity.id == -1L) onDone.a()
        }
    }
}
