/*
 * Draws the background that appears under a swipe-to-dismiss row: a colored box with a cancel
 * icon. The icon sits on the side the swipe uncovers and grows once a dismiss is targeted.
 */
package app.onboarding.prompt

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class SwipeDismissBackground(private val dismissState: DismissState) {

    @Composable
    fun content() {

        // progress.to is the value the current swipe is moving toward. It stays Default when no
        // swipe is in progress.
        val direction = dismissState.progress.to

        val alignment = when (dismissState.progress.to) {
            // A swipe toward DismissedToStart uncovers the end edge, so the icon goes to
            // CenterEnd. Any other direction places it at CenterStart.
            DismissValue.DismissedToStart -> Alignment.CenterEnd
            else -> Alignment.CenterStart
        }
        // For example, the icon stays at 0.75 while the target is still Default. Once the swipe
        // passes the threshold and targetValue changes, it animates up to 1.
        val scale by animateFloatAsState(
            targetValue = if (dismissState.targetValue == DismissValue.Default) 0.75f else 1f
        )

        // When nothing is being swiped, nothing is drawn, so the background only shows during a
        // drag.
        if (direction != DismissValue.Default) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(e0.B_2.g)
                    .padding(start = 16.dp, end = 16.dp),
                contentAlignment = alignment
            ) {
                // The 20dp icon has the animated scale applied through scaleModifier.
                Icon(
                    painter = painterResource(id = R.drawable.ic_cancel_24px),
                    contentDescription = "Cancel",
                    modifier = Modifier
                        .size(20.dp)
                        .scaleModifier(scale),
                    tint = K.v_2.a_6.current.c()
                )
            }
        }
    }
}
