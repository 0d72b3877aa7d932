/*
 * Shows a prompt saying the custom icon selection was not saved and listing the available custom
 * icons, with one button to keep the selection and one to reset it. Both buttons call the view
 * model, which sets a dismiss flag in its state. The screen collects that state and calls
 * onDismiss once the flag turns true.
 */
package com.evbetro.ratioicons.screens.customiconsavailable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.buttons.ChipButton
import app.ui.buttons.SelectableChip
import app.ui.textfield.HeaderText
import com.evbetro.ratioicons.R
import com.zipoapps.premiumhelper.util.l

@Composable
fun CustomIconsAvailableScreen(
    availableCustomIcons: String,
    onDismiss: () -> Unit = {},
) {
    val model: CustomIconsAvailableViewModel = viewModel()
    val uiState by model.uiState.collectAsState()
    // Keyed on the flag, so the effect restarts only when the flag changes; the check skips the
    // first run, where the flag is still false.
    LaunchedEffect(uiState.isDismissRequired) {
        if (uiState.isDismissRequired) {
            onDismiss()
        }
    }

    // Shared base for every child; each padding call builds a new chain, so children never pick up
    // each other's padding.
    val contentWidth = Modifier.fillMaxWidth()

    Column(modifier = l.e(contentWidth).padding(start = 32.dp, end = 32.dp, bottom = 33.dp)) {
        HeaderText(
            modifier = contentWidth.padding(vertical = 36.dp),
            text = stringResource(R.string.icon_pack_custom_selection_not_saved),
            description = stringResource(
                R.string.icon_pack_custom_icons_are_available,
                availableCustomIcons,
            ),
        )

        ChipButton(
            modifier = contentWidth,
            text = stringResource(R.string.icon_pack_custom_icons_keep_selection),
            leadingIcon = null,
            selected = true,
            onClick = model::onKeepSelectionClick,
        )

        SelectableChip(
            modifier = contentWidth.padding(top = 16.dp),
            text = stringResource(R.string.common_button_reset),
            leadingIcon = null,
            selected = false,
            onClick = model::onResetClick,
        )
    }
}
