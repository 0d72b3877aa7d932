/*
 * When invoked as a composable body, it passes a title, subtitle and content slot to
 * PermissionAndUiHelper.showTitleAndSubtitle.
 */
package app.mediaplayer

import androidx.compose.ui.Modifier
import app.compose.PermissionAndUiHelper
import M.Composer

internal class TrackLabelRow(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val contentSlot: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // It does not use invoke's changed argument and sends the stored changedFlags with bit 1
        // set.
        PermissionAndUiHelper.showTitleAndSubtitle(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            contentSlot = contentSlot,
            composer = composer,
            changed = changedFlags or 1
        )
    }
}
