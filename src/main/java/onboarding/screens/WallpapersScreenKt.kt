/*
 * Draws an onboarding intro: a video fills the screen, a 150 dp gradient covers its bottom edge,
 * and a header and continue button sit near the bottom. The play flag lives in remembered state
 * that goes both to the player and to the button's action.
 */
package onboarding.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.PrimaryButton
import com.zipoapps.premiumhelper.util.l_2
import header.OnboardingHeader
import media.VideoPlayer
import app.onboarding.routes.Route
import video.ScaleType

@Composable
fun WallpaperIntroScreen(
    navigationHandler: (Route) -> Unit,
    onBack: () -> Unit,
) {
    // Darkens the bottom of the video so the text above it stays readable
    val scrim = remember {
        // The gradient runs from Color(0) at the top to half-alpha black at the bottom and is
        // remembered, so the brush is not rebuilt on recomposition.
        Brush.verticalGradient(listOf(Color(0), Color(0x80000000)))
    }
    // Starts true; the same state object goes to the continue action, so any change it makes
    // reaches VideoPlayer on the next recomposition.
    val isVideoPlaying = remember { mutableStateOf(true) }

    Box(modifier = Modifier.fillMaxSize()) {
        // isVideoPlaying.value is read here, so this call recomposes whenever the flag changes.
        VideoPlayer(
            Modifier.fillMaxSize(),
            2131820579,
            ScaleType.CENTER_CROP,
            isVideoPlaying.value,
        )

        // Drawn after the player, so it sits on top of the bottom 150 dp of the video.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(150.dp)
                .background(scrim)
        )

        // Drawn last, above the scrim; 24 dp spacing separates the header from the button, and the
        // 40 dp bottom padding keeps both off the edge.
        Column(
            modifier = l_2.e(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 32.dp, end = 32.dp, bottom = 40.dp)
                    .fillMaxWidth()
            ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingHeader(
                Modifier.fillMaxWidth(),
                stringResource(2131887086),
                stringResource(2131887085),
            )

            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131887072),
                onClick = remember(navigationHandler) {
                    // Keyed on navigationHandler, so a new action is built only when a different
                    // handler is passed; otherwise the same instance survives recompositions.
                    IntroContinueAction(0, navigationHandler, isVideoPlaying)
                },
            )
        }
    }
}
