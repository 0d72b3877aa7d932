/*
 * Draws the onboarding step where the user turns the icon pack on or off and then continues. A
 * local boolean state, seeded from the view model, drives a crossfade preview and the switch, and
 * tapping the row flips it. Only the center button reports the choice: it passes the current value
 * to onIconPackSelected through OnSwitchToggledAction and then navigates to categories.
 */
package onboarding.screens

import C.u_2
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import button.OnboardingButtons
import com.zipoapps.premiumhelper.util.l_2
import app.onboarding.coroutines.OnBoardingState
import modifiers.noRippleClickable
import motion.OnboardingEasing
import app.onboarding.routes.Route
import text.OnboardingHeader
import text.OnboardingText
import app.theme2.AppTheme
import toggle.OnboardingSwitch

@Composable
fun IconPackScreen(
    onNavigate: (Route) -> Unit,
    viewModel: OnBoardingState,
    onIconPackSelected: (Boolean) -> Unit
) {
    val enabled = viewModel.iconPackEnabled
    // Keyed on enabled, so a change in the view model's value discards any local toggle and starts
    // a new state from the new value. Until the button is pressed, the choice lives only here.
    val checkedState = remember(enabled) { mutableStateOf(enabled) }
    val hapticFeedback = LocalHapticFeedback.current

    Column(
        modifier = l_2.j(Modifier.fillMaxSize())
    ) {
        OnboardingHeader(
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 48.dp, end = 32.dp),
            title = stringResource(2131887084),
            subtitle = stringResource(2131887083)
        )
        Column(
            modifier = u_2.a(Modifier.fillMaxWidth()),
            verticalArrangement = Arrangement.spacedBy(36.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fades over 450 ms with no delay between the two looks that crossfadeContent draws
            // for the current boolean.
            Crossfade(
                targetState = checkedState.value,
                animationSpec = tween(450, 0, OnboardingEasing.Default),
                content = IconPackComposables.crossfadeContent
            )
            // Tapping anywhere on the row flips the switch.
            Row(
                modifier = Modifier.noRippleClickable(onClick = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    checkedState.value = !checkedState.value
                }),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OnboardingText(
                    text = stringResource(2131887110),
                    style = AppTheme.current.typography.body
                )
                // No change handler is passed here, so the switch only mirrors checkedState and
                // flipping happens through the row click.
                OnboardingSwitch(
                    modifier = Modifier.semantics { testTag = "switch" },
                    checked = checkedState.value
                )
            }
        }
        OnboardingButtons(
            modifier = l_2.e(Modifier.fillMaxWidth()).padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
            centerText = stringResource(2131887072),
            onCenterClick = remember(onIconPackSelected, checkedState, onNavigate) {
                // Keying on checkedState matters. When enabled changes, a new state object is
                // made, so the key changes and the action is rebuilt to read the new state instead
                // of the old one.
                OnSwitchToggledAction(onIconPackSelected, onNavigate, checkedState)
            }
        )
    }
}
