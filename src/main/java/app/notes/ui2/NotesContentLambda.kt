/*
 * Draws the notes card body for one mode and wires each callback to the view model. It is called
 * from inside AnimatedContent, so the mode parameter can differ from the mode in uiState while the
 * old content animates out.
 */
package app.notes.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import app.compat2.NoteCardCheckAction
import app.compat2.NoteCardClickAction
import app.compat2.NoteCardLongClickAction
import app.news.NewsSourceUi
import notes.ui.NoteCardMode
import app.notes.ui.NoteContent
import notes.ui.NotesCardUiState
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel

@Suppress("UNCHECKED_CAST")
@Composable
fun NotesContentLambda(
    state: NoteCardMode,
    uiState: MutableState<NotesCardUiState>,
    density: Density,
    viewModel: NotesViewModel,
) {
    when (state) {
        NoteCardMode.COLLAPSED -> {
            // Only the first note is shown; with no notes, nothing is drawn for this mode.
            uiState.value.notes.firstOrNull()?.let {
                // The measured height is stored as collapseCardHeight, which the transition spec
                // uses for its shrink and expand sizes.
                NoteCardViews(
                    Modifier.onGloballyPositioned(NotesEditorLambda(0, density, viewModel) as (LayoutCoordinates) -> Unit),
                    it,
                    NoteCardClickAction(viewModel, 1),
                    NoteCardLongClickAction(viewModel, 1),
                    NotesCallbackLambda(viewModel, 0) as (Long) -> Unit,
                    NoteCardCheckAction(viewModel, 1),
                    NotesFilterLambda(viewModel, 0) as () -> Unit,
                )
            }
        }

        NoteCardMode.EXPANDED -> {
            // The third argument is true only right after the card expands from collapsed.
            NewsSourceUi.sourceList(
                uiState.value.notes,
                uiState.value.noteWidth,
                uiState.value.previousCardUiState == NoteCardMode.COLLAPSED && uiState.value.cardUiState == NoteCardMode.EXPANDED,
                NoteEntryEditLambda(viewModel),
                NotesPropertyTypeLambda(viewModel, 0) as (Long) -> Unit,
            )
        }

        NoteCardMode.NOTE_ADDING_OR_EDITING -> {
            // The second argument is true while this editing content is on its way out.
            NoteContent(
                uiState.value.selectedNote,
                state != uiState.value.cardUiState,
                null,
                NotesActionLambda(viewModel, 0) as (Long) -> Unit,
                null,
            )
        }

        else -> Unit
    }
}
