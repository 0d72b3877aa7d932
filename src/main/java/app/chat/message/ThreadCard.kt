/*
 * Draws one thread as a rounded, clickable chip with a small round image and then a one-line
 * preview text, which is cut with an ellipsis when it is too long.
 */
package app.chat.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.appTheme
import coil.compose.AsyncImage

@Composable
fun ThreadCard(
    modifier: Modifier = Modifier,
    name: String,
    preview: String?,
    onClick: () -> Unit,
) {
    // Clipping comes after the background and before clickable, so the click ripple keeps the 20dp
    // corners, and padding comes after clickable, so the padded edge also takes clicks.
    Row(
        modifier = Modifier
            .background(appTheme().colors.cardBackground, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                onClick()
            }
            .padding(start = 2.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Round thread image
        AsyncImage(
            model = name,
            contentDescription = preview,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(50)),
            placeholder = painterResource(2131230865),
            fallback = painterResource(2131230865),
        )

        // A null preview shows as empty text, so the chip still keeps its image.
        Text(text = preview ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)

    }

}
