/*
 * Chooses what a usage-goal panel shows from the chart state. Loading shows an edit header with
 * two buttons, NoGoals shows an error-style block, and any other state shows a remove button only
 * while enabled. Each click target is a small action object built once and cached with remember,
 * keyed on its callback.
 */
package app.talletia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bindings2.stringResource
import app.ui.buttons.TextFieldContent
import app.ui.textfield.HeaderText
import app.talletia.navigation.Route
import com.zipoapps.premiumhelper.util.applyContainerStyle
import java.time.Duration
import quiz.stats.ChartState

/**
 * Every action object is built with variant 0, so clicks here call onAdd or navigate to
 * Route.TalleTiaSelection; the ADD and REMOVE branches of the action classes never run here.
 */
@Composable
fun TalleTiaSection(
    modifier: Modifier,
    uiState: ChartState,
    isEnabled: Boolean,
    usageTime: Duration,
    usageLimit: Duration,
    onGoalSelected: (Route) -> Unit,
    onAdd: Function0<Unit>,
    onRemove: Function0<Unit> = NoOpAction,
    onClose: Function0<Unit>,
) {
    when (uiState) {
        ChartState.Loading -> {
            Column(
                modifier = modifier.fillMaxWidth(1f).applyContainerStyle()
                    .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
            ) {
                HeaderText(Modifier.padding(bottom = 16.dp), "", stringResource(R.string.usage_goals_edit))
                // The retry button runs onAdd. The dismiss button navigates to the selection
                // route.
                TextFieldContent.render(
                    primaryActionText = stringResource(R.string.error_button_retry),
                    onPrimaryAction = remember(onAdd) { WrappedAction(0, onAdd) },
                    terminalActionText = stringResource(R.string.core_button_dismiss),
                    onTerminalAction = remember(onGoalSelected) { TalleTiaSelectOrAddAction(0, onGoalSelected) },
                )
            }
        }

        ChartState.NoGoals -> {
            val containerModifier = modifier.fillMaxWidth(1f).applyContainerStyle()
                .padding(start = 32.dp, end = 32.dp, bottom = 40.dp)
            val secondaryActionText =
                stringResource(R.string.usage_goals_restore_previous_goal_action)
            val primaryActionText = stringResource(R.string.usage_goals_add_goal_action)
            // The restore-previous text fills the error message, and expanding it calls onClose.
            // The add-goal text labels the terminal action, which navigates to selection.
            TextFieldContent.render(
                modifier = containerModifier,
                errorMessage = secondaryActionText,
                onExpandError = { onClose() },
                terminalErrorText = primaryActionText,
                onTerminalErrorAction = remember(onGoalSelected) { TalleTiaSelectOrRemoveAction(0, onGoalSelected) },
            )
        }

        else -> if (isEnabled) {
            // Shown only when isEnabled; a disabled panel in any state other than Loading or
            // NoGoals draws nothing.
            TextFieldContent.render(
                modifier = modifier.fillMaxWidth(1f).applyContainerStyle()
                    .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
                secondaryActionText = stringResource(R.string.usage_goals_remove_goal_action),
                onSecondaryAction = remember(onGoalSelected) { TalleTiaSelectAction(onGoalSelected) },
            )
        }
    }
}
