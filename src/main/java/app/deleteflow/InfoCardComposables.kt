/*
 * Lays out a one-line title and a one-line subtitle side by side in a full-width row, then emits a
 * one-line hint after the row. The title's width is held in remembered state that starts at 150
 * dp. After layout, that width is replaced with a value taken from the row's measured size. The
 * first pass therefore uses the default, and the state write recomposes the title at the measured
 * width.
 */
package app.deleteflow

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.HintText
import app.typography.SubtitleText
import app.typography.TitleText

@Composable
fun InfoCard(title: String, subtitle: String, hint: String) {
    val density = LocalDensity.current
    var constrainedWidth by remember { mutableStateOf(150.dp) }

    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // The title takes up to 80% of the row's measured width.
                with(density) {
                    // Example: a row measured at 400 px at density 2 is 200 dp, so the title gets
                    // 160 dp. Writing the state recomposes the title with the new width.
                    constrainedWidth = coordinates.size.width.toDp() * 0.8f
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TitleText(
            modifier = Modifier.width(constrainedWidth),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The spacer has a height but no width, so inside the Row it adds height only. The
        // subtitle's offset comes from its own top padding.
        Spacer(modifier = Modifier.height(8.dp))
        SubtitleText(
            modifier = Modifier.padding(top = 5.dp),
            text = subtitle,
            maxLines = 1,
        )
    }

    HintText(
        text = hint,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
