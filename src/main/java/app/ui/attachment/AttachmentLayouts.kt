/*
 * Provides the action row shown beneath an attachment and a rounded, clickable label with an icon
 * and text. The direction container overrides layout direction only for its own subtree. The same
 * AttachmentActions layout can then start from either edge without any change to that composable.
 */
package app.ui.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme2.getLocalColors
import app.ui.textfield.DefaultTextField

// Lays out the attachment actions left-to-right or right-to-left
@Composable
fun DirectionalContainer(modifier: Modifier, isLtr: Boolean, onAction: (AttachmentAction) -> Unit) {
    // In Rtl the order of children and their start and end padding are mirrored, so the first
    // action sits at the right edge.
    CompositionLocalProvider(LocalLayoutDirection provides if (isLtr) LayoutDirection.Ltr else LayoutDirection.Rtl) {
        AttachmentActions(modifier, onAction)
    }
}

@Composable fun ClickableLabelRow(modifier: Modifier, text: String, iconRes: Int, onClick: () -> Unit) {
    // Because clickable comes before background and padding, the touch area covers the whole
    // padded pill.
    Row(
        Modifier.clickable { onClick() }
            .background(getLocalColors().palette.highlight, RoundedCornerShape(20.dp))
            .padding(start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has an empty description, which leaves the text beside it as the row's only
        // label.
        Icon(painterResource(iconRes), contentDescription = "", Modifier.size(20.dp), tint = getLocalColors().content.tint)
        Spacer(Modifier.width(6.dp))
        // The text is passed as a value alone, with no change handler.
        DefaultTextField(value = text)
    }
}
