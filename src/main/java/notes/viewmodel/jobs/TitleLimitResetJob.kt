/*
 * Raises isCharacterReachedToastNeeded in the content screen's uiState, holds it for one second,
 * then lowers it so a later call flips it again.
 */
package notes.viewmodel.jobs

import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class TitleLimitResetJob(
    private val model: NoteContentViewModel
) {
    suspend fun run() {
        val flow = model.uiState

        flow.update { it.copy(isCharacterReachedToastNeeded = true) }
        delay(1000L)
        flow.update { it.copy(isCharacterReachedToastNeeded = false) }
    }
}
