/*
 * Lays out one full-width card row: a 20dp icon, a text field showing the given string, and a
 * drag-indicator icon held against the trailing edge by a flexible spacer.
 */
package app.card

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.textfield.TextFieldPlain
import app.widget.icon.IconComposables
import app.widget.icon.IconSource

@Composable
fun CardRowContent(
    iconSource: IconSource,
    contentDescription: String
) {
    // Clip comes before padding, so the 16dp rounded corners cut the full row bounds while the
    // 16dp padding only insets the children.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconComposables.showIcon(
            iconSource,
            "Card Icon",
            Modifier
                .size(20.dp)
        )

        // The contentDescription argument is passed to PlainTextField, with an 8dp gap after the
        // icon.
        TextFieldPlain.PlainTextField(Modifier.padding(start = 8.dp), contentDescription)

        // Weight 1f gives the spacer all the width the other children leave, which pushes the drag
        // icon to the end.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(R.drawable.ic_drag_indicator),
            contentDescription = "Reorder Icon",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}
