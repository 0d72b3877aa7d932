/*
 * Draws a centered check icon whose tint comes from a Color State, for use inside an
 * animated-visibility block that sits within a Box.
 */
package app.onboarding.prompt

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Holds the Box scope so that align, which exists only on BoxScope, can be used from the
 * AnimatedVisibilityScope receiver.
 */
class AnimatedCheckedIconContent(
    private val checkedState: State<Color>,
    private val boxScope: BoxScope
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {

        // Reading checkedState.value here makes the icon recompose whenever the color state
        // changes.
        Icon(
            painter = painterResource(id = R.drawable.ic_verified_black_24dp),
            contentDescription = "Checked",
            // aligned within the enclosing Box
            modifier = with(boxScope) { Modifier.align(Alignment.Center) },
            tint = checkedState.value
        )
    }
}
