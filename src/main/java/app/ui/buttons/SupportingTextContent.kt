/*
 * Draws one line of supporting text in the caller's color, inside a padded row that centres it
 * vertically and aligns it to the start edge.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.news.NewsText

@Composable
fun SupportingTextContent(
    text: String,
    color: Color
) {
    val typography = MaterialTheme.typography
    // Text inside this block that reads LocalTextStyle picks up typography.bodyMedium as its default.
    ProvideTextStyle(typography.bodyMedium) {
        // The row adds 8dp on the left and right and 10dp above and below, so the text sits that
        // far from the container edges.
        Row(
            modifier = Modifier.padding(PaddingValues(horizontal = 8.dp, vertical = 10.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            NewsText(
                text = text,
                color = color
            )
        }
    }
}
