/*
 * Draws one full-width header row: a tinted leading icon, a fixed label from resources, a flexible
 * gap, the caller's selectable text, and a trailing icon. The caller supplies the trailing icon's
 * rotation in degrees, so animating that value, as ExpandablePrompt does between 0 and 180, turns
 * the icon while this composable holds no state of its own.
 */
package app.onboarding.prompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.galaxy2.R
import app.ui.textfield.AppText
import app.ui.textfield.SelectableText
import app.widget.icon.IconComposables
import app.widget.icon.IconSource
import app.timing.SecondsDefaults

@Composable
fun BulletListItem(
    text: String,
    rotation: Float,
) {
    Row (
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconComposables.showIcon(
            modifier = Modifier.padding(end = 12.dp),
            icon = IconSource.ResourceIcon(app.galaxy2.R.drawable.ic16),
            tint = SecondsDefaults.seconds,
            contentDescription = "Bullet list",
        )
        AppText(
            modifier = Modifier.padding(bottom = 1.dp),
            text = stringResource(R.string.bullet_list),
        )
        // The weighted spacer takes all leftover width, which pushes the selectable text and
        // trailing icon to the end and leaves the row's centered arrangement no spare space to
        // distribute.
        Spacer(modifier = Modifier.weight(1f))
        SelectableText(
            value = text,
            modifier = Modifier.padding(end = 12.dp),
        )
        // Rotation applies only to this icon: at 0 it draws as-is, and at 180 it draws upside
        // down.
        IconComposables.showIcon(
            icon = IconSource.ResourceIcon(app.galaxy2.R.drawable.ic9),
            contentDescription = "Expand",
            modifier = Modifier.rotate(rotation),
        )
    }
}
