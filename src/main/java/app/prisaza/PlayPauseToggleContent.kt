/*
 * Animated-visibility content for a play/pause toggle. Given the current isPlaying value, it draws
 * a 32.dp clickable box holding either a pause icon that calls onPause or a play icon that calls
 * onPlay. Both branches tint the icon with the theme's primary colour while isActive is true, and
 * with the app's foreground icon colour otherwise.
 */
package app.prisaza

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

class PlayPauseToggleContent(
    private val onPause: () -> Unit,
    flags: Int,
    private val onPlay: () -> Unit,
    private val isActive: Boolean
) : Function4<AnimatedVisibilityScope, Boolean, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedVisibilityScope,
        isPlaying: Boolean,
        composer: Composer,
        it: Int
    ) {
        // While playing, the control offers pause; when not playing, it offers play.
        if (isPlaying) {
            // The click target is the whole 32.dp box, not just the icon.
            Box(Modifier.size(32.dp).clickable { onPause() }) {
                // The 6.dp padding inside the 32.dp box leaves a 20.dp area for the icon, since 32
                // − 2 × 6 = 20.
                Icon(
                    // pause icon drawable
                    painter = painterResource(2131231501),
                    contentDescription = "Pause",
                    modifier = Modifier.padding(6.dp),
                    tint = if (!isActive) AppTheme.colors.foreground.icon else MaterialTheme.colors.primary
                )
            }
        } else {
            // Same layout and tint rule as the pause branch, so the two states keep the same size
            // and position.
            Box(Modifier.size(32.dp).clickable { onPlay() }) {
                Icon(
                    // play icon drawable
                    painter = painterResource(2131231503),
                    contentDescription = "Play",
                    modifier = Modifier.padding(6.dp),
                    tint = if (!isActive) AppTheme.colors.foreground.icon else MaterialTheme.colors.primary
                )
            }
        }
    }
}
