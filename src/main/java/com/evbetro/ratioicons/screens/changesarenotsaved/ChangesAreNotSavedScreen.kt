/*
 * Shows a screen that warns that a custom icon selection has not been saved, and offers to apply
 * it or cancel. A launched effect gives the icon key and app package to the view model. This must
 * happen before apply is pressed, because apply reads those values. Both buttons end by setting
 * the dismiss flag in the view model's state. The screen watches that flag and calls onDismiss
 * when it turns true.
 */
package com.evbetro.ratioicons.screens.changesarenotsaved

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.buttons.ChipButton
import app.ui.buttons.SelectableChip
import app.ui.textfield.HeaderText
import com.evbetro.ratioicons.R
import com.zipoapps.premiumhelper.util.screenModifier

@Composable
fun ChangesAreNotSavedScreen(
    selectedCustomIconKey: String,
    appPackageName: String,
    onDismiss: () -> Unit = {}
) {
    val viewModel: ChangesAreNotSavedViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()

    // Runs again whenever either argument changes, so the view model holds the latest pair. The
    // call only stores the two values.
    LaunchedEffect(key1 = selectedCustomIconKey, key2 = appPackageName) {
        viewModel.onSelectedCustomIconKeyFetched(
            selectedCustomIconKey = selectedCustomIconKey,
            appPackageName = appPackageName
        )
    }

    // Keyed on the flag, so onDismiss fires once when the flag turns true. The view model never
    // sets it back to false, so onDismiss is not called again for the same view model.
    LaunchedEffect(uiState.isDismissRequired) {
        if (uiState.isDismissRequired) {
            onDismiss()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .screenModifier()
            .padding(start = 32.dp, end = 32.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 36.dp),
            title = stringResource(id = R.string.icon_pack_custom_selection_not_saved),
            label = stringResource(id = R.string.icon_pack_custom_selection_not_saved_desc)
        )
        // Apply saves in the background before dismissing, so the screen stays up until the write
        // finishes.
        ChipButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.common_button_apply),
            enabled = true,
            onClick = { viewModel.onConfirmClick() }
        )
        SelectableChip(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(id = R.string.common_button_cancel),
            selected = false,
            onClick = { viewModel.onChangesNotSavedCancelClick() }
        )
    }
}
