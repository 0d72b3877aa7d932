/*
 * Draws the area behind a swipe-to-dismiss row. While the dismiss state is away from
 * DismissValue.Default, it fills the row with a colored box that holds an unpin icon. The icon
 * sits on the side chosen by the swipe direction. Its size animates between 75% and full,
 * depending on whether state.e() is Default.
 */
package app.prisaza

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daldatia.R

class SwipeDismissBackground(val state: DismissState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // This value decides only the icon's side. The visibility check below reads state.d().b
        // again.
        val direction = state.d().b
        // a swipe towards the start shows the icon at the end, otherwise at the start
        val alignment: Alignment
        if (direction == DismissValue.DismissedToStart) {
            alignment = Alignment.CenterEnd
        } else {
            alignment = Alignment.CenterStart
        }
        val painter = painterResource(R.drawable.ic_unpin_swipe)
        // For example, while state.e() is Default the icon is drawn at 0.75 scale; once state.e()
        // takes any other value, the scale animates up to 1.
        val scale by animateFloatAsState(if (state.e() == DismissValue.Default) 0.75f else 1f)
        // Any non-Default value, in either direction, shows the box. When the value is Default,
        // nothing is drawn behind the row.
        if (state.d().b != DismissValue.Default) {
            Box(
                Modifier.fillMaxSize()
                    .background(e0.B_2.g, RectangleShape)
                    .padding(horizontal = 16.dp),
                contentAlignment = alignment
            ) {
                // The content description is a fixed string, and the icon's tint comes from the
                // current theme colors.
                Icon(painter, "Unpin Icon", Modifier.scale(scale), MaterialTheme.colors.c())
            }
        }
    }
}
