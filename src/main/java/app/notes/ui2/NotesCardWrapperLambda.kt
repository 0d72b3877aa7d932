/*
 * Lays out the notes card inside a Box: content that animates when the card mode changes, plus a
 * button row pinned to the bottom-end corner. The content and the buttons both read the same
 * MutableState, so a change to its cardUiState swaps both together.
 */
package app.notes.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.compose.cardButtonsPadding
import app.notes.ui.EditButton
import notes.ui.NoteCardMode
import notes.ui.NotesCardUiState
import app.ui.BackButton
import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel

@Suppress("UNCHECKED_CAST")
@Composable
fun BoxScope.NotesCardWrapperLambda(
    state: MutableState<NotesCardUiState>,
    density: Density,
    viewModel: NotesViewModel,
) {
    val cardUiState = state.value.cardUiState
    // Remembered on density and state, so the same transition spec object is reused across
    // recompositions; the cast below only retypes it.
    val transitionSpec = remember(density, state) { NotesTransitionLambda(0, density, state) }
    // Each content block receives the mode it is drawn for, which for the outgoing content differs
    // from the current mode while the animation runs.
    AnimatedContent(
        targetState = cardUiState,
        modifier = Modifier,
        transitionSpec = transitionSpec as AnimatedContentTransitionScope<NoteCardMode>.() -> ContentTransform,
    ) { mode ->
        NotesContentLambda(mode, state, density, viewModel)
    }
    Row(
        modifier = Modifier.cardButtonsPadding().align(Alignment.BottomEnd),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom,
    ) {
        when (state.value.cardUiState) {
            // Collapsed shows an add button padded by addNoteCollapseStateHeight, expanded shows a
            // back button that collapses the card, and editing shows no button.
            NoteCardMode.COLLAPSED -> EditButton(
                Modifier.padding(state.value.addNoteCollapseStateHeight),
                { viewModel.addNote() },
            )

            NoteCardMode.EXPANDED -> BackButton(null, NotesCollapseAction(viewModel))

            else -> Unit
        }
    }
}
