/*
 * Draws a horizontally scrollable row of three labelled actions (download, preview, delete), each
 * wired to the caller's onAction. It draws nothing when not visible.
 */
package app.ui.attachment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deleteflow.rememberScrollState
import app.deleteflow.withScrollable
import onboarding.screens.NavigationAction
import strings.localizedString

@Composable
fun ActionMenu(modifier: Modifier, visible: Boolean, onAction: (ItemAction) -> Unit) {
    // Returning early emits no layout, so a hidden menu takes no space.
    if (!visible) return
    // Items sit 8dp apart, and the row scrolls when they are wider than the screen.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .withScrollable(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ClickableLabelRow(
            iconRes = R.drawable.n_icon,
            text = localizedString(R.string.download),
            onClick = J.c_2(onAction, 5),
        )

        ClickableLabelRow(
            iconRes = R.drawable.r_icon_3_1,
            text = localizedString(R.string.preview),
            onClick = NavigationAction(onAction, 1),
        )

        // ItemActionDispatch with kind 0 calls onAction with ItemAction.DELETE.
        ClickableLabelRow(
            iconRes = R.drawable.trash,
            text = localizedString(R.string.delete),
            onClick = ItemActionDispatch(0, onAction)
        )
    }
}
