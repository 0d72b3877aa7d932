/*
 * Draws a card as a padded column: when not expanded it shows a clickable header row with an icon,
 * the title and an optional rotated expand icon, followed by the caller's content, and when
 * expanded it shows only the content. The caller owns the expanded flag, the rotation angle and
 * the click handler, so CardBody only reflects them.
 */
package app.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.textfield.TextFieldPlain
import app.widget.icon.IconComposables
import app.widget.icon.IconSource

/**
 * A true isExpanded hides the header row and drops the top padding from 8 dp to 0 dp; enabled only
 * gates the header's click, not the content.
 */
@Composable
internal fun CardBody(
    title: String,
    icon: IconSource,
    expandIconRes: Int?,
    expandIconRotation: Float,
    isExpanded: Boolean,
    enabled: Boolean,
    onClick: () -> Unit = NoOpAction,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Without the header row the content starts right at the top edge.
    Column(
        modifier = Modifier.padding(
            start = 8.dp,
            top = if (isExpanded) 0.dp else 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!isExpanded)
            // Clipping before clickable keeps the press ripple inside the rounded corners, and
            // padding after clickable keeps the whole padded area tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(16))
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconComposables.Icon(icon, "Card Icon", Modifier.size(20.dp))

                TextFieldPlain.PlainTextField(modifier = Modifier.padding(start = 8.dp), text = title)

                // The weighted spacer takes all leftover width, pushing the expand icon to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))

                // With a null resource no expand icon is drawn, so expandIconRotation has no
                // effect.
                if (expandIconRes != null)
                    Icon(
                        painter = painterResource(expandIconRes),
                        contentDescription = "Expand Collapse Icon",
                        modifier = Modifier.size(20.dp).rotate(expandIconRotation),
                        tint = (K.v_2.a_6.current as K.u_2).c()
                    )
            }

        // The content is shown in both states, anchored top-start.
        Box(contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}
