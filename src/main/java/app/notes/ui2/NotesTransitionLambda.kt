/*
 * Holds three callbacks chosen by kind: the notes card's AnimatedContent transition spec, a
 * focus-order setter for a View, and a converter that stores a pixel size as a DpSize. The
 * transition branch reads previousCardUiState, collapseCardHeight, noteWidth and noteCount from
 * the shared card state when a transition starts, so values written after the mode changes do not
 * affect that animation.
 */
package app.notes.ui2

import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.compat2.ShareTargetUseCase
import notes.ui.NoteCardMode
import notes.ui.NotesCardUiState

class NotesTransitionLambda(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = p1 as AnimatedContentTransitionScope<NoteCardMode>
                val targetMode = scope.targetState

                @Suppress("UNCHECKED_CAST")
                val uiState = source as State<NotesCardUiState>
                val previousMode = uiState.value.previousCardUiState
                val density = target as Density
                // Dp values are converted to pixels and truncated by toInt. The lambdas below
                // capture these numbers instead of reading the state later.
                val noteHeightPx = with(density) { uiState.value.collapseCardHeight.toPx() }.toInt()
                val noteWidthPx = with(density) { uiState.value.noteWidth.toPx() }.toInt()
                val noteCount = uiState.value.noteCount
                // For example, at density 2.0 with a 60.dp card and 3 notes, itemHeightPx is 120
                // and listHeightPx is 120×3 + 16×3 = 408. With no notes it is just 16.
                val itemHeightPx = with(density) { uiState.value.collapseCardHeight.toPx() }.toInt()
                // Pixel height of the note list: every note plus an 8dp gap per note
                val listHeightPx = if (noteCount == 0) with(density) { 8.dp.toPx() }.toInt() else itemHeightPx * noteCount + (with(density) { 8.dp.toPx() }
                    .toInt() * noteCount)
                // Collapsing from expanded: the new content fades in while the list shrinks to one
                // note's height and width over 300 ms.
                if (targetMode == NoteCardMode.COLLAPSED && previousMode == NoteCardMode.EXPANDED)
                    return ContentTransform(
                        fadeIn(tween(300)),
                        shrinkVertically(tween(300), Alignment.Top, targetHeight = { noteHeightPx }) +
                            shrinkHorizontally(tween(300), Alignment.Start, targetWidth = { noteWidthPx })
                    )
                // Entering editing from either list mode: the editor slides up from listHeightPx
                // below while growing from one note's height, and the old content fades out in 100
                // ms.
                if ((targetMode == NoteCardMode.NOTE_ADDING_OR_EDITING && previousMode == NoteCardMode.EXPANDED) ||
                    (targetMode == NoteCardMode.NOTE_ADDING_OR_EDITING && previousMode == NoteCardMode.COLLAPSED)
                )
                    return ContentTransform(
                        slideInVertically(tween(), initialOffsetY = { listHeightPx }) +
                            expandVertically(tween(), Alignment.Top, initialHeight = { noteHeightPx }),
                        fadeOut(tween(100))
                    )
                // Returning from editing to the list: the outgoing editor slides down, shrinks to
                // one note's height and fades, all with default tweens.
                if (targetMode == NoteCardMode.EXPANDED && previousMode == NoteCardMode.NOTE_ADDING_OR_EDITING)
                    return ContentTransform(
                        fadeIn(tween(), 1.0f) + fadeIn(tween()),
                        slideOutVertically(tween(), targetOffsetY = { listHeightPx }) +
                            shrinkVertically(tween(), Alignment.Top, targetHeight = { noteHeightPx }) +
                            fadeOut(tween())
                    )
                // Any other pair of modes, including collapsed to expanded, switches with no
                // animation.
                return ContentTransform(EnterTransition.None, ExitTransition.None)
            }

            1 -> {
                // The string is resolved to a view id, which becomes the View's next focus when
                // moving down.
                val viewId = (source as ShareTargetUseCase).resolve(p1 as String)
                (target as View).nextFocusDownId = viewId
                return Unit
            }

            else -> {
                val size = p1 as IntSize
                val density = target as Density
                // For example, 200×100 px at density 2.0 becomes 100×50 dp.
                val dpSize = DpSize(
                    with(density) { size.width.toFloat().toDp() },
                    with(density) { size.height.toFloat().toDp() }
                )
                @Suppress("UNCHECKED_CAST")
                (source as MutableState<DpSize>).value = dpSize
            }
        }
        return Unit
    }
}
