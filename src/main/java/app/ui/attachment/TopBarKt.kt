/*
 * Lays out a rounded header bar with a back arrow on the left and a cluster of icons on the right.
 * Between them, an avatar and a single-line title take the remaining width. Back taps call onBack.
 * A tap anywhere on the icon cluster calls onAction once, whichever icon was hit. Background and
 * tint come from the current theme.
 */
package app.ui.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.locals.seconds
import app.theme.currentTheme
import app.widget.icon.IconSource
import app.widget.icon.showIcon
import app.widget.text.AppText
import coil.compose.AsyncImage

@Composable
fun TopBar(
    modifier: Modifier,
    title: String?,
    imageUrl: String,
    items: List<IconSource.DrawableIcon>,
    onAction: () -> Unit,
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(currentTheme().background.surface, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp arrow is the only tappable area for going back.
        Icon(
            painter = painterResource(R.drawable.o_arrow_left),
            contentDescription = "back",
            modifier = Modifier.size(16.dp).clickable { onBack() },
            tint = currentTheme().content.primary
        )

        // weight(1f) makes this inner row take all space left by the arrow, spacer and icons,
        // pushing the icons to the far end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder shows while the image loads. A 50 percent corner radius clips the
            // 50dp image into a circle.
            AsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(50.dp)
                    .clip(RoundedCornerShape(50)),
                placeholder = painterResource(R.drawable.avatar_placeholder),
                fallback = painterResource(R.drawable.avatar_placeholder)
            )
            // A null title shows as empty text, and long titles are cut to one line with an
            // ellipsis.
            AppText(text = title ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1)
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Supplies a color through the seconds composition local to everything drawn inside,
        // including the icons.
        CompositionLocalProvider(seconds provides Color(e0.B_2.h.toULong())) {
            // The click handler sits on the whole row, not on each icon, so every icon triggers
            // the same onAction.
            Row(
                modifier = Modifier.clickable(onClick = onAction),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each icon is drawn at 20dp with an empty description. An empty list leaves the
                // row without visible content.
                items.forEach { icon ->
                    showIcon(icon, "", Modifier.size(20.dp))
                }
            }
        }
    }
}
