/*
 * When invoked as a composable body, it forwards its stored modifier, state and seek callbacks to
 * NoteCardViews.DurationIndicator.
 */
package app.mediaplayer

import androidx.compose.ui.Modifier
import app.notes.ui2.NoteCardViews
import media.MediaPlayerCardUIState
import M.Composer

internal class SeekSectionComposable(
    private val modifier: Modifier,
    private val info: MediaPlayerCardUIState,
    private val onSeek: (Long) -> Unit,
    private val onSeekEnd: (Long) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        
        // The changed argument of invoke is not used; the stored changedFlags are passed with bit
        // 1 set.
        NoteCardViews.DurationIndicator(
            modifier = modifier,
            info = info,
            onSeek = onSeek,
            onSeekEnd = onSeekEnd,
            composer = composer,
            changed = changedFlags or 1
        )
    }
}
