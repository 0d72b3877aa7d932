/*
 * Composable that shows IntroStep with null as first argument, the fragment's onSetAsDefault, and
 * a dismiss-then-skip action.
 */
package app.onboarding5

import androidx.compose.runtime.Composable
import onboarding.screens.IntroStep

@Composable
internal fun SetupSheetContent(
    fragment: SetupBottomSheetFragment
) {
    IntroStep(
        null,
        { fragment.onSetAsDefault() },
        DismissAndSkipAction(fragment)
    )
}
