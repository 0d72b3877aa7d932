/*
 * Sets the notes screen's toast message, waits 100 ms, then resets it to an empty string so a
 * later identical message counts as a new state value.
 */
package notes.viewmodel.jobs

import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class MinNoteCountMessageJob(
    private val model: NotesViewModel
) {
    suspend fun run() {
        val flow = model._uiState

        flow.update { it.copy(toastMessage = "You need at least 2 notes to expand this widget.") }
        delay(100)
        flow.update { it.copy(toastMessage = "") }
    }
}
