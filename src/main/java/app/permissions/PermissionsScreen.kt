/*
 * Renders the onboarding permissions step as a column: a header, three switch rows for app usage,
 * display over apps and notifications, and a finish button with a second action for finishing
 * later. It keeps no state of its own. Each switch value and the button's enabled flag come from
 * the passed OnBoardingState, and each tap goes to a lambda supplied by the caller. The caller
 * must therefore update the state for the screen to change.
 */
package app.permissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.coroutines.OnBoardingState
import app.ui.buttons.TextFieldContent
import app.ui.form.FormFieldType
import app.ui.form.showSelectionItem
import app.ui.textfield.HeaderText
import app.widget.icon.IconSource

/**
 * Each row passes its click lambda as onFieldValueChanged, so a toggle only reports the tap. The
 * switch shows a new value only after the caller recomposes with an updated state. The finish
 * button stays disabled until allPermissionsGranted is true.
 */
@Composable
fun PermissionsScreen(
    uiState: OnBoardingState,
    onAppUsagePermissionClicked: () -> Unit,
    onDisplayOverPermissionClicked: () -> Unit,
    onNotificationPermissionClicked: () -> Unit,
    onPermissionsCompleted: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The outer column pads 32dp on each side and 24dp at the bottom, with no top padding. It
    // spaces the header, the switch group and the button 36dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(36.dp),
    ) {
        // Header
        HeaderText(
            modifier = Modifier.fillMaxWidth(),
            headerTitle = stringResource(R.string.enable_permissions_title),
            headerBody = stringResource(R.string.enable_permissions_body)
        )

        // The inner column has no spacing of its own, so the three switch rows sit directly
        // stacked inside one slot of the outer 36dp-spaced column.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // App usage
            showSelectionItem(
                title = stringResource(R.string.permission_app_usage_title),
                description = stringResource(R.string.permission_app_usage_description),
                icon = IconSource.Resource(R.drawable.lightbulb),
                fieldType = FormFieldType.SWITCH,
                value = uiState.isUsagePermissionEnabled,
                onFieldValueChanged = onAppUsagePermissionClicked,
            )

            // Display over apps
            showSelectionItem(
                title = stringResource(R.string.permission_display_over_title),
                description = stringResource(R.string.permission_display_over_description),
                icon = IconSource.Resource(R.drawable.layers),
                fieldType = FormFieldType.SWITCH,
                value = uiState.isOverlayPermissionEnabled,
                onFieldValueChanged = onDisplayOverPermissionClicked,
            )

            // Notification
            showSelectionItem(
                title = stringResource(R.string.permission_notification_title),
                description = stringResource(R.string.permission_notification_description),
                icon = IconSource.Resource(R.drawable.bell),
                fieldType = FormFieldType.SWITCH,
                value = uiState.isNotificationPermissionEnabled,
                onFieldValueChanged = onNotificationPermissionClicked,
            )
        }

        // Complete permissions button
        TextFieldContent(
            buttonContent = stringResource(R.string.finish_permissions),
            enabled = uiState.allPermissionsGranted,
            onNextClicked = onPermissionsCompleted,
            textFieldActionText = stringResource(R.string.finish_permissions_later),
            onTextFieldActionTextClicked = onDismiss
        )
    }
}
