/*
 * Shows one status slot: a centered question mark for Unknown, a tile labelled with entry counts
 * for Counts, and nothing for any other status.
 */
package app.selector.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import quiz.stats.ContentStatus

@Composable
fun AnimatedStatusContent(
    status: ContentStatus,
    fillColor: Color,
    labelColor: Color,
    totalEntries: State<Int>,
    visibleEntries: State<Int>
) {
    when (status) {
        ContentStatus.Unknown -> {
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
                "?",
                Color.c,
                textAlign = TextAlign.Center,
            )
        }
        ContentStatus.Counts -> {
            AppTile(
                modifier = Modifier
                    .padding(bottom = 3.63.dp),
                label = stringResource(
                    R.string.entries,
                    totalEntries.value,
                    visibleEntries.value
                ),
                labelColor = labelColor,
                backgroundColor  = fillColor,
            )
        }
        else -> Unit
    }
}
